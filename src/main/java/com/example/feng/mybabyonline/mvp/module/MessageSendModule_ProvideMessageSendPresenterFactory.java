/*
 * Supplies the message-send presenter by calling the module's provider on every get(). The module
 * builds a new presenter on each call, so this factory alone shares nothing between calls, and a
 * null return raises a NullPointerException with the preset message.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.MessageSendPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageSendModule_ProvideMessageSendPresenterFactory
    implements Factory<MessageSendPresenter> {
  private final MessageSendModule module;

  public MessageSendModule_ProvideMessageSendPresenterFactory(MessageSendModule module) {
    this.module = module;
  }

  @Override
  public MessageSendPresenter get() {
    return Preconditions.checkNotNull(
        module.provideMessageSendPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageSendPresenter> create(MessageSendModule module) {
    return new MessageSendModule_ProvideMessageSendPresenterFactory(module);
  }
}
