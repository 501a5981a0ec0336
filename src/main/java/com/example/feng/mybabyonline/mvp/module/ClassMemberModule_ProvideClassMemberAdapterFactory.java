/*
 * Supplies ClassMemberAdapter objects by delegating to
 * ClassMemberModule.provideClassMemberAdapter.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.ClassMemberAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassMemberModule_ProvideClassMemberAdapterFactory
    implements Factory<ClassMemberAdapter> {
  private final ClassMemberModule module;

  public ClassMemberModule_ProvideClassMemberAdapterFactory(ClassMemberModule module) {
    this.module = module;
  }

  @Override
  public ClassMemberAdapter get() {
    // Each call constructs a new adapter for the module's fragment. A null result throws
    // NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(
        module.provideClassMemberAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<ClassMemberAdapter> create(ClassMemberModule module) {
    return new ClassMemberModule_ProvideClassMemberAdapterFactory(module);
  }
}
