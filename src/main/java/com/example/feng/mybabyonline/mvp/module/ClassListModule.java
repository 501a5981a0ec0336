/*
 * Dagger module for the class list activity. It provides a presenter, an adapter and a refresh
 * manager, each under the per-activity scope. The manager binds the adapter to the captured
 * refresh layout with a divider coloured divider_black. It registers no refresh or load-more
 * listeners, so its body does not call the presenter it receives.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.mvp.presenter.ClassListPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassListAdapter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.ClassListActivity;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Provides;

@dagger.Module
public class ClassListModule {

    /**
     * Passed to the presenter and used for the divider colour lookup.
     */
    private ClassListActivity activity;
    private FRefreshLayout fRefreshLayout;

    @PerActivity
    public ClassListModule(ClassListActivity activity, FRefreshLayout fRefreshLayout) {
        this.activity = activity;
        this.fRefreshLayout = fRefreshLayout;
    }

    @Provides
    @PerActivity
    public ClassListPresenter provideClassListPresenter() {
        return new ClassListPresenter(activity);
    }

    @Provides
    @PerActivity
    public ClassListAdapter provideClassListAdapter() {
        // The adapter is built with no arguments, while the presenter gets the activity.
        return new ClassListAdapter();
    }

    @Provides
    @PerActivity
    public FRefreshManager provideFRefreshManager(final ClassListPresenter presenter, final ClassListAdapter adapter) {
        // The colour is read from the activity's resources. The values 1.0F, false and true are
        // handed to dividerDefaultDecoration as given.
        return new FRefreshManager(Fapp.application, adapter, fRefreshLayout)
                .dividerDefaultDecoration(activity.getResources().getColor(R.color.divider_black), 1.0F, false, true)
                .build();
    }
}
