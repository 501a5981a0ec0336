/*
 * Supplies the splash activity's presenter, built from the activity stored by the constructor. The
 * provider method is spelled provideSplashPresenterr, and code that calls it directly must use
 * that spelling.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.SplashPresenter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.init.SplashActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {

    private SplashActivity splashActivity;

    @PerActivity
    public SplashModule(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Provides
    @PerActivity
    public SplashPresenter provideSplashPresenterr(){
        return new SplashPresenter(splashActivity);
    }

}
