/*
 * Supplies the password-recovery screen's presenter, built from the activity passed to the
 * constructor.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.GetBackPasswordPresenter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.init.GetBackPasswordActivity;

import dagger.Provides;

@dagger.Module
public class GetBackPasswordModule {
    /**
     * Set once by the constructor and handed to every presenter the provide method creates.
     */
    private GetBackPasswordActivity activity;

    @PerActivity
    public GetBackPasswordModule(GetBackPasswordActivity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    public GetBackPasswordPresenter provideGetBackPasswordPresenter(){
        return new GetBackPasswordPresenter(activity);
    }
}
