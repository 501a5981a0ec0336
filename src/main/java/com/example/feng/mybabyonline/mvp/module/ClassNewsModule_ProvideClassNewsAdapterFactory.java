/*
 * Lets a caller get a ClassNewsAdapter through get() by delegating to the class-news module's
 * adapter method.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.ClassNewsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassNewsModule_ProvideClassNewsAdapterFactory implements Factory<ClassNewsAdapter> {
  private final ClassNewsModule module;

  public ClassNewsModule_ProvideClassNewsAdapterFactory(ClassNewsModule module) {
    this.module = module;
  }

  @Override
  public ClassNewsAdapter get() {
    // Each call runs the module method again, and a null result throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideClassNewsAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassNewsAdapter> create(ClassNewsModule module) {
    return new ClassNewsModule_ProvideClassNewsAdapterFactory(module);
  }
}
