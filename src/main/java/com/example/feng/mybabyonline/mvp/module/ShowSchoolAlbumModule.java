/*
 * Supplies the adapter for the school album activity, built around the activity handed to the
 * constructor.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.ShowSchoolAlbumAdapter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.classes.ShowSchoolAlbumActivity;
import com.example.frecyclerviewlibrary.widget.FRefreshLayout;

import dagger.Module;
import dagger.Provides;

@Module
public class ShowSchoolAlbumModule {
    private ShowSchoolAlbumActivity activity;
    private FRefreshLayout fRefreshLayout;

    @PerActivity
    public ShowSchoolAlbumModule(ShowSchoolAlbumActivity activity, FRefreshLayout fRefreshLayout) {
        this.activity = activity;
        this.fRefreshLayout = fRefreshLayout;
    }

    /**
     * Creates a fresh adapter on each call. The PerActivity scope is what lets a component keep
     * one adapter per activity.
     */
    @Provides
    @PerActivity
    public ShowSchoolAlbumAdapter provideShowSchoolAlbumAdapter(){
        return new ShowSchoolAlbumAdapter(activity);
    }
}
