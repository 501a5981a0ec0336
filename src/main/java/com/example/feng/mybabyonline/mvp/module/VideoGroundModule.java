/*
 * Supplies a video fragment's presenter and adapter, both built from the fragment, plus a refresh
 * manager that lays them out in a two-column staggered grid on the given refresh layout. Dagger
 * passes this module's presenter and adapter into provideFRefreshManager. There, pull-to-refresh
 * calls presenter.getData(true) and load-more calls getData(false) after putting the adapter into
 * its loading state.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPresenter;
import com.example.feng.mybabyonline.support.adapter.VideoGroundAdapter;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundFragment;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.manager.MyStaggeredGridLayoutManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Module;
import dagger.Provides;

@Module
public class VideoGroundModule {
    private VideoGroundFragment fragment;
    private FRefreshLayout fRefreshLayout;

    @PerFragment
    public VideoGroundModule(VideoGroundFragment fragment, FRefreshLayout fRefreshLayout) {
        this.fragment = fragment;
        this.fRefreshLayout = fRefreshLayout;
    }

    @Provides
    @PerFragment
    public VideoGroundPresenter provideVideoGroundPresenter(){
        return new VideoGroundPresenter(fragment);
    }

    @Provides
    @PerFragment
    public VideoGroundAdapter provideVideoGroundAdapter(){
        return new VideoGroundAdapter(fragment);
    }

    @Provides
    @PerFragment
    public FRefreshManager provideFRefreshManager(VideoGroundPresenter presenter, VideoGroundAdapter adapter){
        // two columns, vertical orientation
        return new FRefreshManager(Fapp.application, adapter, fRefreshLayout).setLayoutManager(new MyStaggeredGridLayoutManager(2, 1))
                .spaceDecoration(2)
                .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The true flag on refresh versus false on load more is the only
                        // difference between the two data requests made here.
                        presenter.getData(true);
                    }
                }).setOnLoadMoreListener(new OnBaseListener.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The adapter's loading state is switched on before the request is issued,
                        // not after it.
                        adapter.showLoadMoreLoding();
                        presenter.getData(false);
                    }
                }).build();
    }
}
