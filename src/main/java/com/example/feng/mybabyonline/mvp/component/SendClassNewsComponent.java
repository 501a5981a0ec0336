/*
 * Declares the injector for SendClassNewsActivity under the PerActivity scope; inject fills the
 * activity's members using bindings from SendClassNewsModule.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.SendClassNewsModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.classes.SendClassNewsActivity;

import dagger.Component;

@PerActivity
@Component(modules = SendClassNewsModule.class)
public interface SendClassNewsComponent {
    void inject(SendClassNewsActivity sendClassNewsActivity);
}
