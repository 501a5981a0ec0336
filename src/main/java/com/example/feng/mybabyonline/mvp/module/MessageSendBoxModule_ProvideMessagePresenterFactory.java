/*
 * Hands out the send-box message presenter by passing every get() on to the module, which builds a
 * new presenter for the module's view each time; a null result is turned into a
 * NullPointerException.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.contract.MessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageSendBoxModule_ProvideMessagePresenterFactory
    implements Factory<MessageContract.Presenter> {
  private final MessageSendBoxModule module;

  public MessageSendBoxModule_ProvideMessagePresenterFactory(MessageSendBoxModule module) {
    this.module = module;
  }

  @Override
  public MessageContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideMessagePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageContract.Presenter> create(MessageSendBoxModule module) {
    return new MessageSendBoxModule_ProvideMessagePresenterFactory(module);
  }
}
