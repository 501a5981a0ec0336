/*
 * Pairs a presenter that saves an album's photos or opens the add-photo flow with a view that
 * receives the updated album, a refreshed album or an error message.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.AlbumInfo;

public interface ShowAlbumContract {
    interface Presenter extends BasePresenter {
        void updateAlbumPhoto(AlbumInfo albumInfo);

        void loadAddAlbumPhoto(AlbumInfo albumInfo);
    }


    interface View extends BaseView {
        void updateAlbumSuccess(AlbumInfo albumInfo);

        void refreshSuccess(AlbumInfo albumInfo);

        void refreshFaild(String msg);
    }
}
