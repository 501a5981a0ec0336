/*
 * Supplies BabyListPresenter objects by delegating to BabyListModule.provideBabyListPresenter.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.BabyListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BabyListModule_ProvideBabyListPresenterFactory
    implements Factory<BabyListPresenter> {
  private final BabyListModule module;

  public BabyListModule_ProvideBabyListPresenterFactory(BabyListModule module) {
    this.module = module;
  }

  @Override
  public BabyListPresenter get() {
    // Each call constructs a new presenter for the module's activity. A null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideBabyListPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<BabyListPresenter> create(BabyListModule module) {
    return new BabyListModule_ProvideBabyListPresenterFactory(module);
  }
}
