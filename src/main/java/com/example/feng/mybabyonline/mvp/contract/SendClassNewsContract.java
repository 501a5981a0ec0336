/*
 * Pairs a presenter that uploads picked images and posts a title and content with a view that is
 * told the upload result as one String.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public interface SendClassNewsContract {
    interface Presenter extends BasePresenter {
        void uploadImages(List<ImageItem> images);

        /**
         * Takes no image argument, so uploaded images can reach it only through the
         * implementation.
         */
        void sendClassNews(String title, String content);
    }


    interface View extends BaseView {
        void uploadImagesSuccess(String images);
    }
}
