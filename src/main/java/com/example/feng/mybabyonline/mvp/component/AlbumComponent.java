/*
 * Dagger component, marked with the PerFragment scope, whose inject method fills an
 * AlbumFragment's injectable members from AlbumModule's bindings.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.AlbumModule;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.album.AlbumFragment;

import dagger.Component;

@PerFragment
@Component(modules = AlbumModule.class)
public interface AlbumComponent {
    void inject(AlbumFragment activity);
}
