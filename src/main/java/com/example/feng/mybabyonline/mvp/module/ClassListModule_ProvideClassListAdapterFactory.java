/*
 * Supplies ClassListAdapter objects by delegating to ClassListModule.provideClassListAdapter.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.ClassListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassListModule_ProvideClassListAdapterFactory
    implements Factory<ClassListAdapter> {
  private final ClassListModule module;

  public ClassListModule_ProvideClassListAdapterFactory(ClassListModule module) {
    this.module = module;
  }

  @Override
  public ClassListAdapter get() {
    // Each call returns a new argument-less adapter from the module. A null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideClassListAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<ClassListAdapter> create(ClassListModule module) {
    return new ClassListModule_ProvideClassListAdapterFactory(module);
  }
}
