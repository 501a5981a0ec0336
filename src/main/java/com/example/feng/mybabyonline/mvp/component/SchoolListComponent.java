/*
 * Declares the injector for SchoolListActivity under the PerActivity scope; its bindings come from
 * SchoolListModule, and inject fills the activity's members.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.SchoolListModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.SchoolListActivity;

import dagger.Component;

@PerActivity
@Component(modules = SchoolListModule.class)
public interface SchoolListComponent {
    void inject(SchoolListActivity schoolListActivity);
}
