/*
 * Dagger component, marked with the PerActivity scope, whose inject method fills an
 * AddAlbumPhotoActivity's injectable members from AddAlbumPhotoModule's bindings.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.AddAlbumPhotoModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.album.AddAlbumPhotoActivity;

import dagger.Component;

@PerActivity
@Component(modules = AddAlbumPhotoModule.class)
public interface AddAlbumPhotoComponent {
    void inject(AddAlbumPhotoActivity activity);

}
