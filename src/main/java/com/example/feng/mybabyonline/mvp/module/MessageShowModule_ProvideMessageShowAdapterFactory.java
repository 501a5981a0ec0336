/*
 * Supplies the message-display adapter by passing each get() on to the module, which builds it
 * around the module's activity. A null return becomes a NullPointerException with the preset
 * message, and create() just calls the constructor.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.MessageShowAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageShowModule_ProvideMessageShowAdapterFactory
    implements Factory<MessageShowAdapter> {
  private final MessageShowModule module;

  public MessageShowModule_ProvideMessageShowAdapterFactory(MessageShowModule module) {
    this.module = module;
  }

  @Override
  public MessageShowAdapter get() {
    return Preconditions.checkNotNull(
        module.provideMessageShowAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageShowAdapter> create(MessageShowModule module) {
    return new MessageShowModule_ProvideMessageShowAdapterFactory(module);
  }
}
