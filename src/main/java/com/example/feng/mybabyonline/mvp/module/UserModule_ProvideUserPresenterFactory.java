/*
 * Adapts UserModule's presenter provider to Dagger's Factory interface, calling the module on each
 * get.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.UserPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideUserPresenterFactory implements Factory<UserPresenter> {
  private final UserModule module;

  public UserModule_ProvideUserPresenterFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserPresenter get() {
    // provideUserPresenter builds a new presenter per call from the stored fragment. A null result
    // throws.
    return Preconditions.checkNotNull(
        module.provideUserPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserPresenter> create(UserModule module) {
    return new UserModule_ProvideUserPresenterFactory(module);
  }
}
