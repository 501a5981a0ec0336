/*
 * Supplies the person-selection adapter by calling the module's no-argument provider on each
 * get(). The module keeps no reference to the adapter, so each call yields a new one, and null is
 * rejected with a NullPointerException.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.SelectPersonAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageShowModule_ProvideSelectPersonAdapterFactory
    implements Factory<SelectPersonAdapter> {
  private final MessageShowModule module;

  public MessageShowModule_ProvideSelectPersonAdapterFactory(MessageShowModule module) {
    this.module = module;
  }

  @Override
  public SelectPersonAdapter get() {
    return Preconditions.checkNotNull(
        module.provideSelectPersonAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectPersonAdapter> create(MessageShowModule module) {
    return new MessageShowModule_ProvideSelectPersonAdapterFactory(module);
  }
}
