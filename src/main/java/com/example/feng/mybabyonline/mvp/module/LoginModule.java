/*
 * Supplies the login screen's presenter, built from the activity passed to the constructor.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.LoginPresenter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.init.LoginActivity;

import dagger.Provides;

@dagger.Module
public class LoginModule {
    /**
     * Set once by the constructor and handed to each LoginPresenter the provide method creates.
     */
    private LoginActivity activity;

    @PerActivity
    public LoginModule(LoginActivity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    public LoginPresenter provideLoginPresenter(){
        return new LoginPresenter(activity);
    }
}
