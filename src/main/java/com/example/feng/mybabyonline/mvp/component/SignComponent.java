/*
 * Declares the injector for SignActivity with PerActivity scope; inject fills the activity's
 * members using bindings from SignModule.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.SignModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.init.SignActivity;

import dagger.Component;

@PerActivity
@Component(modules = SignModule.class)
public interface SignComponent {
    void inject(SignActivity signActivity);
}
