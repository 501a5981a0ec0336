/*
 * Wraps SignModule's presenter provider as a Dagger Factory. get calls the module every time, and
 * create is only a static way to build one.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.SignPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignModule_ProvideSignPresenterFactory implements Factory<SignPresenter> {
  private final SignModule module;

  public SignModule_ProvideSignPresenterFactory(SignModule module) {
    this.module = module;
  }

  @Override
  public SignPresenter get() {
    // Null from the module raises a NullPointerException here rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideSignPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignPresenter> create(SignModule module) {
    return new SignModule_ProvideSignPresenterFactory(module);
  }
}
