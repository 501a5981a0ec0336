/*
 * Supplies what a SchoolListActivity screen needs: a presenter bound to that activity, a new
 * adapter, and a refresh manager that puts the adapter into the FRefreshLayout passed in. The
 * constructor stores the activity and layout. The presenter and manager providers read that stored
 * state, so a module must be built with both before any provide method runs. The manager provider
 * takes the adapter as a parameter, so it is drawn from the adapter provider rather than created
 * here.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.Fapp;
import com.example.feng.mybabyonline.R;
import com.example.feng.mybabyonline.mvp.presenter.SchoolListPresenter;
import com.example.feng.mybabyonline.support.adapter.SchoolListAdapter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.SchoolListActivity;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Provides;

//定义在 SchoolListActivity_ 生命周期内
@dagger.Module
public class SchoolListModule {
    /**
     * Passed to the presenter, and used to read the divider colour from resources.
     */
    private SchoolListActivity activity;
    /**
     * The layout the refresh manager attaches the adapter to.
     */
    private FRefreshLayout fRefreshLayout;


    @PerActivity //Singleton
    public SchoolListModule(SchoolListActivity activity, FRefreshLayout fRefreshLayout) {
        this.activity = activity;
        this.fRefreshLayout = fRefreshLayout;
    }

    @PerActivity //Singleton
    @Provides
    public SchoolListPresenter provideSchoolListPresenter() {
        return new SchoolListPresenter(activity);
    }

    @PerActivity //Singleton
    @Provides
    public SchoolListAdapter provideSchoolListAdapter() {
        // Takes no arguments, so it does not depend on the stored activity or layout.
        return new SchoolListAdapter();
    }

    @PerActivity //Singleton
    @Provides
    public FRefreshManager provideFRefreshManager( SchoolListPresenter schoolListPresenter, SchoolListAdapter schoolListAdapter){
        // Built with the application context from Fapp.application, but the divider colour is read
        // through the activity. The divider is drawn in divider_black with 1 and two flags as its
        // further arguments. build() ends the chain and yields the returned manager.
        return new FRefreshManager(Fapp.application,schoolListAdapter,fRefreshLayout)
                .dividerDefaultDecoration(activity.getResources().getColor(R.color.divider_black), 1, false, true)
                .build();
    }

}
