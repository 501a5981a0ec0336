/*
 * Pairs a presenter that loads class videos and resolves a play URL for one video with a view that
 * receives the list or an error.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.VideoInfo;

import java.util.List;

public interface ClassVideoContract {
    interface Presenter extends BasePresenter {
        void getData();

        void getClassId(BabyInfo babyInfo);

        /**
         * The int type is passed through as is, since this contract does not fix its meaning. No
         * view callback here returns the play URL.
         */
        void getPlayUrl(VideoInfo videoInfo, int position, int type);
    }


    interface View extends BaseView {
        void refreshSuccess(List<VideoInfo> videoInfoList);

        void refreshFaild(String msg);
    }
}
