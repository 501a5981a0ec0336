/*
 * Supplies AlbumPresenter objects by delegating to AlbumModule.provideAlbumPresenter.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.AlbumPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlbumModule_ProvideAlbumPresenterFactory implements Factory<AlbumPresenter> {
  private final AlbumModule module;

  public AlbumModule_ProvideAlbumPresenterFactory(AlbumModule module) {
    this.module = module;
  }

  @Override
  public AlbumPresenter get() {
    // Every call creates a fresh presenter for the module's fragment. A null result throws
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.provideAlbumPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<AlbumPresenter> create(AlbumModule module) {
    return new AlbumModule_ProvideAlbumPresenterFactory(module);
  }
}
