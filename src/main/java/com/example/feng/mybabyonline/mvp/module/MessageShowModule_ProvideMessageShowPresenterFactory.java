/*
 * Supplies the message-display presenter: every get() calls the module, which builds a new
 * presenter on the stored activity, and a null result is rejected with a NullPointerException
 * instead of being passed to the caller.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.MessageShowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageShowModule_ProvideMessageShowPresenterFactory
    implements Factory<MessageShowPresenter> {
  private final MessageShowModule module;

  public MessageShowModule_ProvideMessageShowPresenterFactory(MessageShowModule module) {
    this.module = module;
  }

  @Override
  public MessageShowPresenter get() {
    return Preconditions.checkNotNull(
        module.provideMessageShowPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageShowPresenter> create(MessageShowModule module) {
    return new MessageShowModule_ProvideMessageShowPresenterFactory(module);
  }
}
