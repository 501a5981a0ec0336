/*
 * Pairs a presenter that uploads a screen image for one video, given its path, with a view that
 * declares nothing beyond its base type.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.VideoInfo;

public interface VideoPlayContract {
    interface Presenter extends BasePresenter {
        void uploadScreen(String imagePath, VideoInfo videoInfo);
    }


    interface View extends BaseView {

    }
}
