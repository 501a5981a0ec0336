/*
 * Supplies one class-news screen with a presenter, an adapter and a refresh manager, all built
 * from the fragment and refresh layout given to the constructor. The refresh manager joins the
 * other two. Pull-to-refresh calls the presenter's getData with true. Reaching the end shows the
 * adapter's loading footer and then calls getData with false.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.mvp.presenter.ClassNewsPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassNewsAdapter;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.classes.ClassNewsFragment;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Provides;

@dagger.Module
public class ClassNewsModule {
    /**
     * Stored only so the refresh manager can be built over it later.
     */
    private FRefreshLayout fRefreshLayout;
    private ClassNewsFragment fragment;

    @PerFragment
    public ClassNewsModule(ClassNewsFragment fragment, FRefreshLayout fRefreshLayout) {
        this.fragment = fragment;
        this.fRefreshLayout = fRefreshLayout;
    }

    @PerFragment
    @Provides
    public ClassNewsPresenter provideClassNewsPresenter(){
        return new ClassNewsPresenter(fragment);
    }
    @PerFragment
    @Provides
    public ClassNewsAdapter provideClassNewsAdapter(){
        return new ClassNewsAdapter(fragment);
    }


    @PerFragment
    @Provides
    public FRefreshManager provideFRefreshManager(final ClassNewsPresenter presenter, final ClassNewsAdapter adapter){
        // Both listeners capture the presenter and adapter passed in. These must be the same
        // instances the fragment holds, or refreshed data would go to a list it does not show.
        FRefreshManager fRefreshManager = new FRefreshManager(Fapp.application,adapter,fRefreshLayout).dividerDecoration(Fapp.application.getResources().getColor(R.color.divider_black), 1, 0, 0).setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getData(true);
            }
        }).setOnLoadMoreListener(new OnBaseListener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The footer is shown before the request starts, so it is visible while the next
                // batch loads.
                adapter.showLoadMoreLoding();
                presenter.getData(false);
            }
        }).build();
        return fRefreshManager;
    }

}
