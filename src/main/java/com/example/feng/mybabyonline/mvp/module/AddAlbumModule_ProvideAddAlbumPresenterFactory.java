/*
 * Adapts AddAlbumModule's presenter method to Dagger's Factory interface, so each get() call asks
 * the module for a presenter; this class holds only the module and keeps no presenter of its own.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.AddAlbumPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAlbumModule_ProvideAddAlbumPresenterFactory
        implements Factory<AddAlbumPresenter> {
  private final AddAlbumModule module;

  public AddAlbumModule_ProvideAddAlbumPresenterFactory(AddAlbumModule module) {
    this.module = module;
  }

  @Override
  public AddAlbumPresenter get() {
    // checkNotNull turns a null from the module into an exception with this message rather than
    // passing null on to whatever is being injected.
    return Preconditions.checkNotNull(
        module.provideAddAlbumPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddAlbumPresenter> create(AddAlbumModule module) {
    return new AddAlbumModule_ProvideAddAlbumPresenterFactory(module);
  }
}
