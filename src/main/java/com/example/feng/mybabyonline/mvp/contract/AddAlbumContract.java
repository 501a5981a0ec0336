/*
 * Pairs a presenter that takes a new album name with a view that declares nothing beyond its base
 * type.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;

public interface AddAlbumContract {

    interface Presenter extends BasePresenter {
        void addAlbumName(String name);
    }

    interface View extends BaseView {

    }
}
