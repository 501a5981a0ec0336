/*
 * Dagger module that keeps the fragment given at construction and builds a
 * VideoGroundPagePresenter wired to that fragment.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPagePresenter;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundPageFragment;

import dagger.Provides;

@dagger.Module
public class VideoGroundPageModule {
    private VideoGroundPageFragment fragment;

    @PerFragment
    public VideoGroundPageModule(VideoGroundPageFragment fragment) {
        this.fragment = fragment;
    }

    @PerFragment
    @Provides
    public VideoGroundPagePresenter provideVideoGroundPagePresenter() {
        return new VideoGroundPagePresenter(fragment);
    }

}
