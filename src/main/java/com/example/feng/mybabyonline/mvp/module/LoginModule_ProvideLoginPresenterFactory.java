package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for LoginPresenter; each get() calls the module method again, with scoping applied
 * outside this class.
 */
public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;

  public LoginModule_ProvideLoginPresenterFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginPresenter get() {
    // A null from provideLoginPresenter() throws NullPointerException here instead of reaching the
    // injected activity.
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns an unscoped factory; single-instance caching comes from the component wrapping it in
   * DoubleCheck.
   */
  public static Factory<LoginPresenter> create(LoginModule module) {
    return new LoginModule_ProvideLoginPresenterFactory(module);
  }
}
