/*
 * Supplies a SendRecordAdapter on each get() by calling provideSendRecordAdapter on the stored
 * SendRecordModule, and rejects a null result.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.SendRecordAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendRecordModule_ProvideSendRecordAdapterFactory implements Factory<SendRecordAdapter> {
  private final SendRecordModule module;

  public SendRecordModule_ProvideSendRecordAdapterFactory(SendRecordModule module) {
    this.module = module;
  }

  @Override
  public SendRecordAdapter get() {
    // The module builds a new adapter around its activity each time; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSendRecordAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendRecordAdapter> create(SendRecordModule module) {
    return new SendRecordModule_ProvideSendRecordAdapterFactory(module);
  }
}
