/*
 * Supplies a SendRecordPresenter on each get() by calling provideSendRecordPresenter on the stored
 * SendRecordModule, and rejects a null result.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.SendRecordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendRecordModule_ProvideSendRecordPresenterFactory implements Factory<SendRecordPresenter> {
  private final SendRecordModule module;

  public SendRecordModule_ProvideSendRecordPresenterFactory(SendRecordModule module) {
    this.module = module;
  }

  @Override
  public SendRecordPresenter get() {
    // Each call has the module construct a presenter around its stored activity; a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSendRecordPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendRecordPresenter> create(SendRecordModule module) {
    return new SendRecordModule_ProvideSendRecordPresenterFactory(module);
  }
}
