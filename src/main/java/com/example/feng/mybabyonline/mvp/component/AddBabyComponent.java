/*
 * Dagger component, marked with the PerActivity scope, whose inject method fills an
 * AddBabyActivity's injectable members from AddBabyModule's bindings.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.AddBabyModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.init.AddBabyActivity;

import dagger.Component;

@PerActivity
@Component(modules = AddBabyModule.class)
public interface AddBabyComponent {
    void inject(AddBabyActivity activity);
}
