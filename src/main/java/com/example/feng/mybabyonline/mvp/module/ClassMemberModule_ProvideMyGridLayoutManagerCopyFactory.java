/*
 * Supplies MyGridLayoutManagerCopy objects by delegating to
 * ClassMemberModule.provideMyGridLayoutManagerCopy.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.frecyclerviewlibrary.manager.MyGridLayoutManagerCopy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassMemberModule_ProvideMyGridLayoutManagerCopyFactory
    implements Factory<MyGridLayoutManagerCopy> {
  private final ClassMemberModule module;

  public ClassMemberModule_ProvideMyGridLayoutManagerCopyFactory(ClassMemberModule module) {
    this.module = module;
  }

  @Override
  public MyGridLayoutManagerCopy get() {
    // Each call builds a new grid manager from the fragment's current activity. A null result
    // throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideMyGridLayoutManagerCopy(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<MyGridLayoutManagerCopy> create(ClassMemberModule module) {
    return new ClassMemberModule_ProvideMyGridLayoutManagerCopyFactory(module);
  }
}
