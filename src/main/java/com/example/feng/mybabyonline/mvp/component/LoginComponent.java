/*
 * Declares the injector for LoginActivity with PerActivity scope; inject fills the activity's
 * members using bindings from LoginModule.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.LoginModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.init.LoginActivity;

import dagger.Component;

@PerActivity
@Component(modules = LoginModule.class)
public interface LoginComponent {
    void inject(LoginActivity loginActivity);
}
