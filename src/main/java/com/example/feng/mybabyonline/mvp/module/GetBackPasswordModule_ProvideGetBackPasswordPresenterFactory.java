/*
 * Lets a caller get a GetBackPasswordPresenter through get() by delegating to the
 * password-recovery module's presenter method.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.GetBackPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetBackPasswordModule_ProvideGetBackPasswordPresenterFactory implements Factory<GetBackPasswordPresenter> {
  private final GetBackPasswordModule module;

  public GetBackPasswordModule_ProvideGetBackPasswordPresenterFactory(GetBackPasswordModule module) {
    this.module = module;
  }

  @Override
  public GetBackPasswordPresenter get() {
    // Each call runs the module method again, so no presenter is kept here. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetBackPasswordPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetBackPasswordPresenter> create(GetBackPasswordModule module) {
    return new GetBackPasswordModule_ProvideGetBackPasswordPresenterFactory(module);
  }
}
