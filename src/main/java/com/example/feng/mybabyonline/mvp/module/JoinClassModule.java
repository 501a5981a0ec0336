/*
 * Supplies the join-class screen's presenter, built from the activity passed to the constructor.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.JoinClassPresenter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.JoinClassActivity;

import dagger.Provides;

@dagger.Module
public class JoinClassModule {
    /**
     * Set once by the constructor and passed to each presenter built below.
     */
    private JoinClassActivity activity;

    @PerActivity
    public JoinClassModule(JoinClassActivity activity) {
        this.activity = activity;
    }

    @PerActivity
    @Provides
    public JoinClassPresenter provideJoinClassPresenter(){
        return new JoinClassPresenter(activity);
    }
}
