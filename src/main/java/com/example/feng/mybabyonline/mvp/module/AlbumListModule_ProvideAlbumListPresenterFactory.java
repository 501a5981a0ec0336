/*
 * Adapts AlbumListModule's presenter method to Dagger's Factory interface; each get() call asks
 * the module for an AlbumListPresenter, and this class holds only the module.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.AlbumListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlbumListModule_ProvideAlbumListPresenterFactory
        implements Factory<AlbumListPresenter> {
  private final AlbumListModule module;

  public AlbumListModule_ProvideAlbumListPresenterFactory(AlbumListModule module) {
    this.module = module;
  }

  @Override
  public AlbumListPresenter get() {
    // A null from the module becomes an exception with this message here, before either list
    // listener can capture it.
    return Preconditions.checkNotNull(
        module.provideAlbumListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlbumListPresenter> create(AlbumListModule module) {
    return new AlbumListModule_ProvideAlbumListPresenterFactory(module);
  }
}
