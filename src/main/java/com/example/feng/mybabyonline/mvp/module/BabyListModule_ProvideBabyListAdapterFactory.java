/*
 * Supplies BabyListAdapter objects by delegating to BabyListModule.provideBabyListAdapter.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.BabyListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BabyListModule_ProvideBabyListAdapterFactory
    implements Factory<BabyListAdapter> {
  private final BabyListModule module;

  public BabyListModule_ProvideBabyListAdapterFactory(BabyListModule module) {
    this.module = module;
  }

  @Override
  public BabyListAdapter get() {
    // Each call constructs a new adapter for the module's activity. A null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideBabyListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<BabyListAdapter> create(BabyListModule module) {
    return new BabyListModule_ProvideBabyListAdapterFactory(module);
  }
}
