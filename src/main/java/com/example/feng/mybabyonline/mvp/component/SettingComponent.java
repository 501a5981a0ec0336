/*
 * Declares the injector for SettingActivity under the PerActivity scope; its bindings come from
 * SettingModule, and inject fills the activity's members.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.SettingModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.init.SettingActivity;

import dagger.Component;

@PerActivity
@Component(modules = SettingModule.class)
public interface SettingComponent {
    void inject(SettingActivity settingActivity);
}
