/*
 * Pairs a presenter with a no-argument data fetch and a view that receives either the TeacherInfo
 * list on success or a message string on failure.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.TeacherInfo;

import java.util.List;

public interface AddressBookContract {
    interface Presenter extends BasePresenter {
        void getData();
    }


    interface View extends BaseView {
        void refreshSuccess(List<TeacherInfo> teacherInfoList);

        void refreshFaild(String msg);
    }
}
