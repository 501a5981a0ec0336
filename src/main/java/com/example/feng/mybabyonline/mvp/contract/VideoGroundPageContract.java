/*
 * Pairs a presenter that loads video types with a view that receives the VideoTypeInfo list or a
 * failure message.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.VideoTypeInfo;

import java.util.List;

public interface VideoGroundPageContract {
    interface Presenter extends BasePresenter {
        void getData();
    }


    interface View extends BaseView {
        void getDataSuccess(List<VideoTypeInfo> videoTypeInfoList);

        void getDataFaild(String msg);
    }
}
