/*
 * Declares the injector for JoinClassActivity under the PerActivity scope; its bindings come from
 * JoinClassModule, and inject fills the activity's members.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.JoinClassModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.JoinClassActivity;

import dagger.Component;

@PerActivity
@Component(modules = JoinClassModule.class)
public interface JoinClassComponent {
    void inject(JoinClassActivity joinClassActivity);
}
