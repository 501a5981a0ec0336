/*
 * Lets a caller get a ClassVideoAdapter through get() by delegating to the class-video module's
 * adapter method.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.ClassVideoAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassVideoModule_ProvideClassVideoAdapterFactory implements Factory<ClassVideoAdapter> {
  private final ClassVideoModule module;

  public ClassVideoModule_ProvideClassVideoAdapterFactory(ClassVideoModule module) {
    this.module = module;
  }

  @Override
  public ClassVideoAdapter get() {
    // No instance is kept: each call runs the module method again, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideClassVideoAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassVideoAdapter> create(ClassVideoModule module) {
    return new ClassVideoModule_ProvideClassVideoAdapterFactory(module);
  }
}
