/*
 * Lets a caller get the grid layout manager through get() by delegating to the class-video
 * module's provide method.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassVideoModule_ProvideMyGridLayoutManagerFactory implements Factory<MyGridLayoutManager> {
  private final ClassVideoModule module;

  public ClassVideoModule_ProvideMyGridLayoutManagerFactory(ClassVideoModule module) {
    this.module = module;
  }

  @Override
  public MyGridLayoutManager get() {
    // Every call builds a new layout manager through the module, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMyGridLayoutManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyGridLayoutManager> create(ClassVideoModule module) {
    return new ClassVideoModule_ProvideMyGridLayoutManagerFactory(module);
  }
}
