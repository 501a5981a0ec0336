/*
 * A narrower form of the album contract. The presenter pages through albums and opens one, and the
 * view takes refresh and load-more results, with no delete or rename.
 */
package com.example.feng.mybabyonline.mvp.contract;

import com.example.feng.mybabyonline.app.BasePresenter;
import com.example.feng.mybabyonline.app.BaseView;
import com.example.feng.mybabyonline.bean.AlbumInfo;

import java.util.List;

public interface AlbumListContract {
    interface Presenter extends BasePresenter {
        void getData(boolean isRefresh);

        void loadItemAlbum(AlbumInfo albumInfo, int position);
    }


    interface View extends BaseView {
        void refreshSuccess(List<AlbumInfo> albumInfoList);

        void refreshFaild(String msg);

        void loadMoreSuccess(List<AlbumInfo> albumInfoList);

        void loadMoreFaild(String msg);
    }
}
