/*
 * Supplies the presenter for the sign activity, constructed with the activity passed to the
 * module.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.SignPresenter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.init.SignActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class SignModule {

    private SignActivity activity;

    @PerActivity
    public SignModule(SignActivity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    public SignPresenter provideSignPresenter(){
        // A new presenter is built per call, and the component's PerActivity scope decides whether
        // it is reused.
        return new SignPresenter(activity);
    }
}
