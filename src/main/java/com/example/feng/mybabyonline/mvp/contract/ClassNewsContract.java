/*
 * Declares the class news feed's presenter and view. The presenter pages the feed and handles
 * delete, comment, reply and point actions on one post, and the view receives each outcome.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.ClassNewsInfo;
import com.example.feng.mybabyonline.bean.User;

import java.util.List;

public interface ClassNewsContract {
    interface Presenter extends BasePresenter {
        void getData(boolean isRefresh);

        /**
         * Returns void and takes only a BabyInfo, while getData takes just a boolean. Whatever
         * class id this derives can therefore reach getData only through state held by the
         * implementation.
         */
        void getClassId(BabyInfo babyInfo);

        void deleteClick(ClassNewsInfo newsInfo, int position);

        void commentClick(String content, ClassNewsInfo newsInfo, int position);

        /**
         * Two indexes travel with this call, newsPosition and position. replySuccess passes both
         * back with the same post and comment.
         */
        void replyClick(String content, ClassNewsInfo newsInfo, ClassNewsInfo.CommentInfo commentInfo, int newsPosition, int position);

        void pointClick(ClassNewsInfo newsInfo, int position);
    }


    interface View extends BaseView {
        void refreshSuccess(List<ClassNewsInfo> classNewsInfoList);

        void refreshFaild(String msg);

        void deleteSuccess(User user, ClassNewsInfo newsInfo, int position);

        /**
         * The success callbacks add a studentId String that the presenter methods did not take, so
         * the presenter side supplies it.
         */
        void commentSuccess(String content, String studentId, ClassNewsInfo newsInfo, int position);

        void replySuccess(String content, String studentId, ClassNewsInfo newsInfo, ClassNewsInfo.CommentInfo commentInfo, int newsPosition, int position);


        void pointSuccess(User user, ClassNewsInfo newsInfo, int position);

        void showImage(String url);

        void loadMoreSuccess(List<ClassNewsInfo> classNewsInfoList);

        void loadMoreFaild(String msg);
    }
}
