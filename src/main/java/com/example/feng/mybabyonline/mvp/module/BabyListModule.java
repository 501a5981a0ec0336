/*
 * Dagger module for the baby list activity. It provides a presenter and an adapter built from the
 * captured activity, plus a refresh manager that binds that adapter to the activity's refresh
 * layout, all under the per-activity scope. The manager draws a gray divider between rows. Its
 * only listener is pull-to-refresh, which calls presenter.getData() with no argument.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.mvp.presenter.BabyListPresenter;
import com.example.feng.mybabyonline.support.adapter.BabyListAdapter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.BabyListActivity;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.contract.OnBaseListener;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Provides;

@dagger.Module
public class BabyListModule {

    /**
     * Shared by the presenter and adapter providers, and used to read the divider colour from
     * resources.
     */
    private BabyListActivity activity;
    private FRefreshLayout fRefreshLayout;

    @PerActivity
    public BabyListModule(BabyListActivity activity, FRefreshLayout fRefreshLayout) {
        this.activity = activity;
        this.fRefreshLayout = fRefreshLayout;
    }

    @Provides
    @PerActivity
    public BabyListPresenter provideBabyListPresenter() {
        return new BabyListPresenter(activity);
    }

    @Provides
    @PerActivity
    public BabyListAdapter provideBabyListAdapter() {
        return new BabyListAdapter(activity);
    }

    @Provides
    @PerActivity
    public FRefreshManager provideFRefreshManager(final BabyListPresenter presenter, final BabyListAdapter adapter) {
        // The colour is resolved from the activity's resources. The values 20.0F, false and true
        // are passed unchanged to dividerDefaultDecoration.
        return new FRefreshManager(Fapp.application, adapter, fRefreshLayout)
                .dividerDefaultDecoration(activity.getResources().getColor(R.color.gray), 20.0F, false, true)
                .setOnRefreshListener(new OnBaseListener.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // No load-more listener is registered, so a pull is the only trigger for
                        // reloading here.
                        presenter.getData();
                    }
                })
                .build();
    }
}
