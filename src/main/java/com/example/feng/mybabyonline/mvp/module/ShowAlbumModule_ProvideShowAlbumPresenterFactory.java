/*
 * Turns ShowAlbumModule's presenter provider into a Dagger Factory whose get delegates to the
 * module.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.ShowAlbumPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowAlbumModule_ProvideShowAlbumPresenterFactory
    implements Factory<ShowAlbumPresenter> {
  private final ShowAlbumModule module;

  public ShowAlbumModule_ProvideShowAlbumPresenterFactory(ShowAlbumModule module) {
    this.module = module;
  }

  @Override
  public ShowAlbumPresenter get() {
    // provideShowAlbumPresenter constructs a new presenter on every call, so two gets here yield
    // two presenters. A null return would throw instead.
    return Preconditions.checkNotNull(
        module.provideShowAlbumPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowAlbumPresenter> create(ShowAlbumModule module) {
    return new ShowAlbumModule_ProvideShowAlbumPresenterFactory(module);
  }
}
