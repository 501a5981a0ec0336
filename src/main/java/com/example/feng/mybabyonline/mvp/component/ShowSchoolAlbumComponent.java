/*
 * Declares the injector for ShowSchoolAlbumActivity under the PerActivity scope; its bindings come
 * from ShowSchoolAlbumModule, and inject fills the activity's members.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ShowSchoolAlbumModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.classes.ShowSchoolAlbumActivity;

import dagger.Component;

@PerActivity
@Component(modules = ShowSchoolAlbumModule.class)
public interface ShowSchoolAlbumComponent {
    void inject(ShowSchoolAlbumActivity showSchoolAlbumActivity);
}
