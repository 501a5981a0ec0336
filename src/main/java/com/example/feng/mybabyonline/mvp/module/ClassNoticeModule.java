/*
 * Supplies one class-notice screen with a presenter built from the fragment, a notice adapter, and
 * a refresh manager over the refresh layout given to the constructor. Pull-to-refresh calls the
 * presenter's getData with true. Load-more first shows the adapter's loading footer and then calls
 * getData with false. Only the manager links presenter and adapter, so the same instances must
 * reach the fragment for results to appear in its list.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.mvp.presenter.ClassNoticePresenter;
import com.example.feng.mybabyonline.support.adapter.NoticeAdapter;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.classes.ClassNoticeFragment;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Provides;

@dagger.Module
public class ClassNoticeModule {
    private ClassNoticeFragment fragment;
    private FRefreshLayout fRefreshLayout;

    @PerFragment
    public ClassNoticeModule(ClassNoticeFragment fragment, FRefreshLayout fRefreshLayout) {
        this.fragment = fragment;
        this.fRefreshLayout = fRefreshLayout;
    }

    @PerFragment
    @Provides
    public ClassNoticePresenter provideClassNoticePresenter(){
        return new ClassNoticePresenter(fragment);
    }

    @PerFragment
    @Provides
    public NoticeAdapter provideNoticeAdapter(){
        // Unlike the presenter, the adapter is created without any reference to the fragment.
        return new NoticeAdapter();
    }

    @PerFragment
    @Provides
    public FRefreshManager provideFRefreshManager(final ClassNoticePresenter presenter, final NoticeAdapter adapter){
        // The divider colour is read through the fragment's own resources, so the fragment must be
        // able to supply them when this method runs. The listeners capture exactly the presenter
        // and adapter passed in.
        FRefreshManager fRefreshManager = new FRefreshManager(Fapp.application,adapter,fRefreshLayout).dividerDecoration(fragment.getResources().getColor(R.color.divider_black), 1, 0, 0).setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getData(true);
            }
        }).setOnLoadMoreListener(new OnBaseListener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                adapter.showLoadMoreLoding();
                presenter.getData(false);
            }
        }).build();
        return fRefreshManager;
    }
}
