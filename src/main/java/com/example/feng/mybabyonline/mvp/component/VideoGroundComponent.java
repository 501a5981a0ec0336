/*
 * Declares the PerFragment-scoped injector for VideoGroundFragment from VideoGroundModule;
 * DaggerVideoGroundComponent implements it and shares one presenter and one adapter per instance.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.VideoGroundModule;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundFragment;

import dagger.Component;

@PerFragment
@Component(modules = VideoGroundModule.class)
public interface VideoGroundComponent {
    void inject(VideoGroundFragment videoGroundFragment);
}
