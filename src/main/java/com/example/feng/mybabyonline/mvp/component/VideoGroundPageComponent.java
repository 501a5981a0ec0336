/*
 * Declares the PerFragment-scoped injector for VideoGroundPageFragment from VideoGroundPageModule;
 * DaggerVideoGroundPageComponent implements it with one cached presenter per instance.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.VideoGroundPageModule;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundPageFragment;

import dagger.Component;

@PerFragment
@Component(modules = VideoGroundPageModule.class)
public interface VideoGroundPageComponent {
    void inject(VideoGroundPageFragment videoGroundPageFragment);
}
