/*
 * Dagger component, marked with the PerActivity scope, whose inject method fills an
 * AlbumListActivity's injectable members from AlbumListModule's bindings.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.AlbumListModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.album.AlbumListActivity;

import dagger.Component;

@PerActivity
@Component(modules = AlbumListModule.class)
public interface AlbumListComponent {
    void inject(AlbumListActivity activity);
}
