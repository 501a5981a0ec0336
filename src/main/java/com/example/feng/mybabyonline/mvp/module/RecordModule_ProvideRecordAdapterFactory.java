/*
 * Supplies a RecordAdapter on each get() by calling provideRecordAdapter on the stored
 * RecordModule, and rejects a null result.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.RecordAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordModule_ProvideRecordAdapterFactory implements Factory<RecordAdapter> {
  private final RecordModule module;

  public RecordModule_ProvideRecordAdapterFactory(RecordModule module) {
    this.module = module;
  }

  @Override
  public RecordAdapter get() {
    // Any scoping comes from the module method or from whoever wraps this factory; this call asks
    // the module every time and throws NullPointerException on null.
    return Preconditions.checkNotNull(module.provideRecordAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordAdapter> create(RecordModule module) {
    return new RecordModule_ProvideRecordAdapterFactory(module);
  }
}
