/*
 * Adapts AddAlbumPhotoModule's presenter method to Dagger's Factory interface; each get() call
 * asks the module for a new AddAlbumPhotoPresenter, and this class keeps nothing but the module.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.AddAlbumPhotoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAlbumPhotoModule_ProvideAddAlbumPhotoPresenterFactory
        implements Factory<AddAlbumPhotoPresenter> {
  private final AddAlbumPhotoModule module;

  public AddAlbumPhotoModule_ProvideAddAlbumPhotoPresenterFactory(AddAlbumPhotoModule module) {
    this.module = module;
  }

  @Override
  public AddAlbumPhotoPresenter get() {
    // checkNotNull throws with this message if the module returns null, instead of passing null to
    // the list manager or the activity.
    return Preconditions.checkNotNull(
        module.provideAddAlbumPhotoPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddAlbumPhotoPresenter> create(AddAlbumPhotoModule module) {
    return new AddAlbumPhotoModule_ProvideAddAlbumPhotoPresenterFactory(module);
  }
}
