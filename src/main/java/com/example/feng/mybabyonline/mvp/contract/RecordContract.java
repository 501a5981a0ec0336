/*
 * Declares the record feed's presenter and view. The presenter pages records and handles a
 * checkbox, an image tap and deletion on one record, and it also uploads and then sets a
 * background image.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.RecordInfo;

import java.util.List;

public interface RecordContract {
    interface Presenter extends BasePresenter {
        void getData(boolean isRefresh);

        /**
         * Unlike the other per-record calls, this one also takes a userId string.
         */
        void CheckboxClick(RecordInfo recordInfo, int position, String userId);

        void imageClick(RecordInfo recordInfo, int position);

        /**
         * Takes a file path, while updateBgImage takes an image URL. No view callback reports
         * either step.
         */
        void uploadBgImage(String imagePath);

        void updateBgImage(String imageUrl);

        void deleteClick(RecordInfo recordInfo, int position);
    }


    interface View extends BaseView {
        void refreshSuccess(List<RecordInfo> recordInfoList);

        void refreshFaild(String msg);

        void loadMoreSuccess(List<RecordInfo> recordInfoList);

        void loadMoreFaild(String msg);

        void showImage(String url);

        void deleteSuccess(RecordInfo recordInfo, int position);
    }
}
