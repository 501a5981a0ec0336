/*
 * Declares the video play screen's presenter and view. The presenter pages comments for one video,
 * posts a comment, handles point and add-watch actions and uploads a screenshot, and the view gets
 * the comment lists and the result of each action.
 */
package com.example.feng.mybabyonline.mvp.contract;

import android.graphics.Bitmap;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.CommentInfo;
import com.example.feng.mybabyonline.bean.VideoInfo;

import java.util.List;

public interface VideoGroundPlayContract {
    interface Presenter extends BasePresenter {
        void getData(boolean isRefresh, VideoInfo videoInfo);

        void commentClick(String content, VideoInfo videoInfo, int position);

        void pointClick(VideoInfo videoInfo, int position);

        void addWatchClick(VideoInfo videoInfo, int position);

        /**
         * Takes an in-memory Android Bitmap rather than a file path, unlike uploadScreen in the
         * video play contract.
         */
        void uploadScreenshot(Bitmap image, VideoInfo videoInfo);
    }


    interface View extends BaseView {
        void refreshSuccess(List<CommentInfo> commentInfoList);

        void loadMoreSuccess(List<CommentInfo> commentInfoList);

        void refreshFaild(String msg);

        void loadMoreFaild(String msg);

        void commentSuccess(String content, VideoInfo videoInfo, int position);

        /**
         * In Java, final on an interface parameter does not bind implementations to it.
         */
        void pointSuccess(final VideoInfo videoInfo, int position);
    }
}
