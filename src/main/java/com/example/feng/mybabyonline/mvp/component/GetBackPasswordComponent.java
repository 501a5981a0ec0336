/*
 * Declares the injector for GetBackPasswordActivity, built from GetBackPasswordModule under the
 * PerActivity scope; inject fills the activity's injectable members from that module.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.GetBackPasswordModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.init.GetBackPasswordActivity;

import dagger.Component;

@PerActivity
@Component(modules = GetBackPasswordModule.class)
public interface GetBackPasswordComponent {
    void inject(GetBackPasswordActivity getBackPasswordActivity);
}
