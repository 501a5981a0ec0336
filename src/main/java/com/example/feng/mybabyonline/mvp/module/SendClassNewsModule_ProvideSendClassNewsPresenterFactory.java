/*
 * Supplies a SendClassNewsPresenter on each get() by calling provideSendClassNewsPresenter on the
 * stored SendClassNewsModule, and rejects a null result.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.SendClassNewsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendClassNewsModule_ProvideSendClassNewsPresenterFactory implements Factory<SendClassNewsPresenter> {
  private final SendClassNewsModule module;

  public SendClassNewsModule_ProvideSendClassNewsPresenterFactory(SendClassNewsModule module) {
    this.module = module;
  }

  @Override
  public SendClassNewsPresenter get() {
    // Each call has the module construct a presenter around its stored activity; a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSendClassNewsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendClassNewsPresenter> create(SendClassNewsModule module) {
    return new SendClassNewsModule_ProvideSendClassNewsPresenterFactory(module);
  }
}
