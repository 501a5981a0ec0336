/*
 * Supplies the receive-box message adapter by passing each get() on to the module and rejecting a
 * null result with a NullPointerException carrying the preset message; create() is only a static
 * way to call the constructor.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.MessageAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageReceiveBoxModule_ProvideMessageAdapterFactory
    implements Factory<MessageAdapter> {
  private final MessageReceiveBoxModule module;

  public MessageReceiveBoxModule_ProvideMessageAdapterFactory(MessageReceiveBoxModule module) {
    this.module = module;
  }

  @Override
  public MessageAdapter get() {
    return Preconditions.checkNotNull(
        module.provideMessageAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageAdapter> create(MessageReceiveBoxModule module) {
    return new MessageReceiveBoxModule_ProvideMessageAdapterFactory(module);
  }
}
