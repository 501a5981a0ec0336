/*
 * Builds what one album activity needs: a presenter and an adapter, both made from the activity,
 * and a refresh manager that binds the adapter to the refresh layout given to the constructor.
 * Dagger fills the presenter and adapter parameters of provideFRefreshManager from this module's
 * other two providers. The manager's pull-to-refresh callback calls back into that same presenter
 * to reload.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.mvp.presenter.ShowAlbumPresenter;
import com.example.feng.mybabyonline.support.adapter.ShowAlbumAdapter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.album.ShowAlbumActivity;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Module;
import dagger.Provides;

@Module
public class ShowAlbumModule {
    private ShowAlbumActivity activity;
    private FRefreshLayout fRefreshLayout;

    @PerActivity
    public ShowAlbumModule(ShowAlbumActivity activity, FRefreshLayout fRefreshLayout) {
        this.activity = activity;
        this.fRefreshLayout = fRefreshLayout;
    }

    @Provides
    @PerActivity
    public ShowAlbumPresenter provideShowAlbumPresenter(){
        return new ShowAlbumPresenter(activity);
    }

    @Provides
    @PerActivity
    public ShowAlbumAdapter provideShowAlbumAdapter(){
        return new ShowAlbumAdapter(activity);
    }

    /**
     * Lays items out in a three-column grid with spacing of 5, and turns the empty-state view off.
     */
    @Provides
    @PerActivity
    public FRefreshManager provideFRefreshManager(ShowAlbumPresenter presenter, ShowAlbumAdapter adapter){
        // The context handed to both the manager and the grid layout manager is the application
        // held in Fapp.application, not the activity.
        return new FRefreshManager(Fapp.application, adapter, fRefreshLayout).setLayoutManager(new MyGridLayoutManager(Fapp.application, 3))
                .spaceDecoration(5).setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        presenter.getData();
                    }
                }).setIsShowEmptyEnable(false).build();
    }

}
