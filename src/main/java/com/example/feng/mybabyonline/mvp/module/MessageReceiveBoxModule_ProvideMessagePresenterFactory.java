/*
 * Supplies the receive-box message presenter by calling the module's provider method on each
 * get(), so every presenter is built on the view the module was created with; a null return
 * becomes a NullPointerException with the preset message.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.contract.MessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageReceiveBoxModule_ProvideMessagePresenterFactory
    implements Factory<MessageContract.Presenter> {
  private final MessageReceiveBoxModule module;

  public MessageReceiveBoxModule_ProvideMessagePresenterFactory(MessageReceiveBoxModule module) {
    this.module = module;
  }

  @Override
  public MessageContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideMessagePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageContract.Presenter> create(MessageReceiveBoxModule module) {
    return new MessageReceiveBoxModule_ProvideMessagePresenterFactory(module);
  }
}
