/*
 * Dagger module that builds the album fragment's presenter, adapter and refresh manager, each
 * under the per-fragment scope. The constructor captures the fragment and its refresh layout,
 * which the provider methods share. The refresh manager is built from the presenter and adapter
 * that Dagger passes in. Pull-to-refresh calls getData(true), and load-more shows the adapter's
 * loading footer and then calls getData(false).
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.mvp.presenter.AlbumPresenter;
import com.example.feng.mybabyonline.support.adapter.AlbumAdapter;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.album.AlbumFragment;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Provides;

@dagger.Module
public class AlbumModule {

    /**
     * Kept so the presenter and adapter providers can both receive the same fragment.
     */
    private AlbumFragment fragment;
    /**
     * Only used by provideFRefreshManager, which binds the adapter to this layout.
     */
    private FRefreshLayout fRefreshLayout;

    @PerFragment
    public AlbumModule(AlbumFragment fragment, FRefreshLayout fRefreshLayout) {
        this.fragment = fragment;
        this.fRefreshLayout = fRefreshLayout;
    }

    @Provides
    @PerFragment
    public AlbumPresenter provideAlbumPresenter() {
        return new AlbumPresenter(fragment);
    }

    @Provides
    @PerFragment
    public AlbumAdapter provideAlbumAdapter() {
        return new AlbumAdapter(fragment);
    }

    @Provides
    @PerFragment
    public FRefreshManager provideFRefreshManager(final AlbumPresenter presenter, final AlbumAdapter adapter) {
        // The empty-state view is switched off, and the two listeners below reach back into the
        // presenter and adapter that were passed to this method.
        return new FRefreshManager(Fapp.application, adapter, fRefreshLayout)
                .setIsShowEmptyEnable(false)
                .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        presenter.getData(true);
                    }
                })
                .setOnLoadMoreListener(new OnBaseListener.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The footer is shown before the presenter is asked for the next batch.
                        adapter.showLoadMoreLoding();
                        presenter.getData(false);
                    }
                })
                .build();
    }
}
