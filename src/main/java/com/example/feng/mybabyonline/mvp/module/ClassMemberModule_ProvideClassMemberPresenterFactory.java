/*
 * Supplies ClassMemberPresenter objects by delegating to
 * ClassMemberModule.provideClassMemberPresenter.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.ClassMemberPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassMemberModule_ProvideClassMemberPresenterFactory
    implements Factory<ClassMemberPresenter> {
  private final ClassMemberModule module;

  public ClassMemberModule_ProvideClassMemberPresenterFactory(ClassMemberModule module) {
    this.module = module;
  }

  @Override
  public ClassMemberPresenter get() {
    // Each call constructs a new presenter for the module's fragment. A null result throws
    // NullPointerException carrying the message shown.
    return Preconditions.checkNotNull(
        module.provideClassMemberPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<ClassMemberPresenter> create(ClassMemberModule module) {
    return new ClassMemberModule_ProvideClassMemberPresenterFactory(module);
  }
}
