/*
 * Pairs a presenter that pages class notices and takes a BabyInfo for the class lookup with a view
 * that receives refresh or load-more results, each with its own failure message.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.BabyInfo;
import com.example.feng.mybabyonline.bean.NoticeInfo;

import java.util.List;

public interface ClassNoticeContract {
    interface Presenter extends BasePresenter {
        void getData(boolean isRefresh);

        void getClassId(BabyInfo babyInfo);

    }


    interface View extends BaseView {
        void refreshSuccess(List<NoticeInfo> noticeInfoList);

        void refreshFaild(String msg);

        void loadMoreSuccess(List<NoticeInfo> noticeInfoList);

        void loadMoreFaild(String msg);
    }
}
