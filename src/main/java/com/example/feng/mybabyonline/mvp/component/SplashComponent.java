/*
 * Declares the injector for SplashActivity with PerActivity scope; inject fills the activity's
 * members using bindings from SplashModule.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.SplashModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.init.SplashActivity;

import dagger.Component;

@PerActivity
@Component(modules = SplashModule.class)
public interface SplashComponent {
    void inject(SplashActivity splashActivity);
}
