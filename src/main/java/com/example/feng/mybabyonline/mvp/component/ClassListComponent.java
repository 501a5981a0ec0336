/*
 * Dagger component, marked with the PerActivity scope, whose inject method fills a
 * ClassListActivity's injectable members from ClassListModule's bindings.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ClassListModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.ClassListActivity;

import dagger.Component;

@PerActivity
@Component(modules = ClassListModule.class)
public interface ClassListComponent {
    void inject(ClassListActivity activity);
}
