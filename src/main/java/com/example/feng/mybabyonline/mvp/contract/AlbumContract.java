/*
 * Declares the album screen's presenter and view. The presenter loads pages and acts on one album
 * at a time, and the view receives refresh, load-more and delete results.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.AlbumInfo;

import java.util.List;

public interface AlbumContract {
    interface Presenter extends BasePresenter {
        /**
         * The boolean is the only input, so which page to fetch is kept outside this call.
         */
        void getData(boolean isRefresh);

        void loadItemAlbum(AlbumInfo albumInfo, int position);

        void deleteAlbum(AlbumInfo albumInfo, int position);

        void editAlbumName(AlbumInfo albumInfo, int position);
    }


    interface View extends BaseView {
        void refreshSuccess(List<AlbumInfo> albumInfoList);

        void refreshFaild(String msg);

        void loadMoreSuccess(List<AlbumInfo> albumInfoList);

        void loadMoreFaild(String msg);

        /**
         * Carries back the same album and index that deleteAlbum took, so the result can be
         * matched to the item it was asked for.
         */
        void deleteSuccess(AlbumInfo albumInfo, int position);
    }
}
