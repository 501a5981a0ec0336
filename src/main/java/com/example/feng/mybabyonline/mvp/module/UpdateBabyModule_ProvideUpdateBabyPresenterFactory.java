/*
 * Exposes UpdateBabyModule's presenter provider as a Dagger Factory that holds only the module.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.UpdateBabyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateBabyModule_ProvideUpdateBabyPresenterFactory
    implements Factory<UpdateBabyPresenter> {
  private final UpdateBabyModule module;

  public UpdateBabyModule_ProvideUpdateBabyPresenterFactory(UpdateBabyModule module) {
    this.module = module;
  }

  @Override
  public UpdateBabyPresenter get() {
    // provideUpdateBabyPresenter builds a new presenter per call, so each get returns a distinct
    // one. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUpdateBabyPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateBabyPresenter> create(UpdateBabyModule module) {
    return new UpdateBabyModule_ProvideUpdateBabyPresenterFactory(module);
  }
}
