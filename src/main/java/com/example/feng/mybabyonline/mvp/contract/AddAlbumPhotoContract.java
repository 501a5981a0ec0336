/*
 * Declares the presenter and view for adding photos to an album. The presenter takes picked images
 * and album data, and the view receives the upload result.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.AlbumInfo;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

public interface AddAlbumPhotoContract {
    interface Presenter extends BasePresenter {
        void addAlbumPhoto(AlbumInfo albumInfo, String albumId);

        void updateAlbum();

        void uploadImages(List<ImageItem> images);
    }


    interface View extends BaseView {
        /**
         * The result comes back as one String, even though uploadImages was given a list of
         * images.
         */
        void uploadImagesSuccess(String photo);
    }
}
