/*
 * Dagger component, marked with the PerActivity scope, whose inject method fills an
 * AddAlbumActivity's injectable members from AddAlbumModule's bindings.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.AddAlbumModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.album.AddAlbumActivity;

import dagger.Component;

@PerActivity
@Component(modules = AddAlbumModule.class)
public interface AddAlbumComponent {
    void inject(AddAlbumActivity activity);
}
