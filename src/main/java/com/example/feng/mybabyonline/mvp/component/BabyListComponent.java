/*
 * Dagger component, marked with the PerActivity scope, whose inject method fills a
 * BabyListActivity's injectable members from BabyListModule's bindings.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.BabyListModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.BabyListActivity;

import dagger.Component;

@PerActivity
@Component(modules = BabyListModule.class)
public interface BabyListComponent {
    void inject(BabyListActivity activity);
}
