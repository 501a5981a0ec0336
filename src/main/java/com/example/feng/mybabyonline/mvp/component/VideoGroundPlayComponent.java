/*
 * Declares the PerActivity-scoped injector for VideoGroundPlayActivity from VideoGroundPlayModule;
 * DaggerVideoGroundPlayComponent implements it with one cached presenter per instance.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.VideoGroundPlayModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundPlayActivity;

import dagger.Component;

@PerActivity
@Component(modules = VideoGroundPlayModule.class)
public interface VideoGroundPlayComponent {
    void inject(VideoGroundPlayActivity videoGroundPlayActivity);
}
