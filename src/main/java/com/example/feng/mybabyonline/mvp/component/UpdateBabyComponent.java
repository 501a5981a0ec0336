/*
 * Declares the injector for UpdateBabyActivity under the PerActivity scope; its bindings come from
 * UpdateBabyModule, and inject fills the activity's members.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.UpdateBabyModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.UpdateBabyActivity;

import dagger.Component;

@PerActivity
@Component(modules = UpdateBabyModule.class)
public interface UpdateBabyComponent {
    void inject(UpdateBabyActivity updateBabyActivity);
}
