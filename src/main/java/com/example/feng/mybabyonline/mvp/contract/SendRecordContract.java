/*
 * Has the same upload-then-send shape as the class news contract, except that sendRecord takes a
 * name, a message and an int named veision.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public interface SendRecordContract {
    interface Presenter extends BasePresenter {
        void uploadImages(List<ImageItem> images);

        void sendRecord(String name, String msg, int veision);
    }


    interface View extends BaseView {
        void uploadImagesSuccess(String images);
    }
}
