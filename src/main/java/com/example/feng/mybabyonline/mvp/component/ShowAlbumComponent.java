/*
 * Declares the injector for ShowAlbumActivity under the PerActivity scope; its bindings come from
 * ShowAlbumModule, and inject fills the activity's members.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ShowAlbumModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.album.ShowAlbumActivity;

import dagger.Component;

@PerActivity
@Component(modules = ShowAlbumModule.class)
public interface ShowAlbumComponent {
    void inject(ShowAlbumActivity showAlbumActivity);
}
