/*
 * Supplies a SendClassNewsAdapter on each get() by calling provideSendClassNewsAdapter on the
 * stored SendClassNewsModule, and rejects a null result.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.SendClassNewsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendClassNewsModule_ProvideSendClassNewsAdapterFactory implements Factory<SendClassNewsAdapter> {
  private final SendClassNewsModule module;

  public SendClassNewsModule_ProvideSendClassNewsAdapterFactory(SendClassNewsModule module) {
    this.module = module;
  }

  @Override
  public SendClassNewsAdapter get() {
    // The module builds a new adapter around its activity on each call; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideSendClassNewsAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendClassNewsAdapter> create(SendClassNewsModule module) {
    return new SendClassNewsModule_ProvideSendClassNewsAdapterFactory(module);
  }
}
