/*
 * Hands out the send-box message adapter: each get() asks the module for a new one and throws a
 * NullPointerException with the preset message if it comes back null, while create() only wraps
 * the constructor.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.MessageAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageSendBoxModule_ProvideMessageAdapterFactory
    implements Factory<MessageAdapter> {
  private final MessageSendBoxModule module;

  public MessageSendBoxModule_ProvideMessageAdapterFactory(MessageSendBoxModule module) {
    this.module = module;
  }

  @Override
  public MessageAdapter get() {
    return Preconditions.checkNotNull(
        module.provideMessageAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageAdapter> create(MessageSendBoxModule module) {
    return new MessageSendBoxModule_ProvideMessageAdapterFactory(module);
  }
}
