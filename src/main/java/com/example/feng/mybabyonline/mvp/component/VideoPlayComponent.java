/*
 * Declares the PerActivity-scoped injector for VideoPlayActivity from VideoPlayModule;
 * DaggerVideoPlayComponent implements it and caches one presenter per instance.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.VideoPlayModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.classes.VideoPlayActivity;

import dagger.Component;

@PerActivity
@Component(modules = VideoPlayModule.class)
public interface VideoPlayComponent {
    void inject(VideoPlayActivity videoPlayActivity);
}
