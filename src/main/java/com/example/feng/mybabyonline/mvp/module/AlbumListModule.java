/*
 * Supplies the album list screen with a presenter, an adapter, and a list manager that drives both
 * pull-to-refresh and load-more through the presenter. The activity and refresh layout given to
 * the constructor are the only state; the list manager provider receives the presenter and adapter
 * from the other two bindings and captures both in its listeners. Refresh calls getData(true) and
 * load-more calls getData(false), so the boolean is the only thing telling the presenter which
 * action fired. The empty view is turned off.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.mvp.presenter.AlbumListPresenter;
import com.example.feng.mybabyonline.support.adapter.AlbumListAdapter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.album.AlbumListActivity;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Module;
import dagger.Provides;

@Module
public class AlbumListModule {

    private AlbumListActivity activity;
    /**
     * Only the list manager provider reads this layout; it is the view the manager fills.
     */
    private FRefreshLayout fRefreshLayout;

    @PerActivity
    public AlbumListModule(AlbumListActivity activity, FRefreshLayout fRefreshLayout) {
        this.activity = activity;
        this.fRefreshLayout = fRefreshLayout;
    }

    @Provides
    @PerActivity
    public AlbumListPresenter provideAlbumListPresenter() {
        return new AlbumListPresenter(activity);
    }

    @Provides
    @PerActivity
    public AlbumListAdapter provideAlbumListAdapter() {
        return new AlbumListAdapter(activity);
    }

    @Provides
    @PerActivity
    public FRefreshManager provideFRefreshManager(final AlbumListPresenter presenter, final AlbumListAdapter adapter) {
        // Uses the application object as context, unlike AddressBookModule, which passes the
        // activity.
        return new FRefreshManager(Fapp.application, adapter, fRefreshLayout)
                .setIsShowEmptyEnable(false)
                .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Pull-to-refresh passes true; the load-more listener below calls the same
                        // method with false.
                        presenter.getData(true);
                    }
                })
                .setOnLoadMoreListener(new OnBaseListener.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The loading footer is shown before the presenter is asked for more, so
                        // it is already visible while the request runs; the adapter is final
                        // because this listener captures it.
                        adapter.showLoadMoreLoding();
                        presenter.getData(false);
                    }
                })
                .build();
    }
}
