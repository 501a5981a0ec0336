/*
 * Dagger module that keeps the AddAlbumActivity given at construction and hands it to a new
 * AddAlbumPresenter whenever its provider is called, with the binding marked @PerActivity.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.AddAlbumPresenter;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.album.AddAlbumActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class AddAlbumModule {

    private AddAlbumActivity activity;

    @PerActivity
    public AddAlbumModule(AddAlbumActivity activity) {
        // Stored here because the provider method takes no arguments and reads the activity from
        // this field.
        this.activity = activity;
    }

    @Provides
    @PerActivity
    public AddAlbumPresenter provideAddAlbumPresenter() {
        return new AddAlbumPresenter(activity);
    }
}
