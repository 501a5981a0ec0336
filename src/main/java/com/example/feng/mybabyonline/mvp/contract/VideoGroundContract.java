/*
 * Pairs a presenter that pages videos with a view that handles refresh and load-more results and
 * has a playVideo hook taking a URL.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.VideoInfo;

import java.util.List;

public interface VideoGroundContract {
    interface Presenter extends BasePresenter {
        void getData(boolean isRefresh);
    }


    interface View extends BaseView {
        void refreshSuccess(List<VideoInfo> videoInfoList);

        void refreshFaild(String msg);

        void loadMoreSuccess(List<VideoInfo> videoInfoList);

        void loadMoreFaild(String msg);

        void playVideo(String url);
    }
}
