/*
 * Dagger module that keeps the VideoPlayActivity passed in and builds a VideoPlayPresenter bound
 * to that activity.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.VideoPlayPresenter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.classes.VideoPlayActivity;

import dagger.Provides;

@dagger.Module
public class VideoPlayModule {
    private VideoPlayActivity activity;

    @PerActivity
    public VideoPlayModule(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    public VideoPlayPresenter provideVideoPlayPresenter() {
        return new VideoPlayPresenter(activity);
    }
}
