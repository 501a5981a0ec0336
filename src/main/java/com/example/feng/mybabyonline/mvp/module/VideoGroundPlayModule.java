/*
 * Dagger module that keeps the play activity given at construction and builds a
 * VideoGroundPlayPresenter wired to it.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPlayPresenter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundPlayActivity;

import dagger.Provides;

@dagger.Module
public class VideoGroundPlayModule {
    private VideoGroundPlayActivity activity;

    @PerActivity
    public VideoGroundPlayModule(VideoGroundPlayActivity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    public VideoGroundPlayPresenter provideVideoGroundPlayPresenter() {
        return new VideoGroundPlayPresenter(activity);
    }
}
