/*
 * Lets a caller get a ClassVideoPresenter through get() by delegating to the class-video module's
 * presenter method.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.ClassVideoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassVideoModule_ProvideClassVideoPresenterFactory implements Factory<ClassVideoPresenter> {
  private final ClassVideoModule module;

  public ClassVideoModule_ProvideClassVideoPresenterFactory(ClassVideoModule module) {
    this.module = module;
  }

  @Override
  public ClassVideoPresenter get() {
    // Each call builds a new presenter through the module rather than reusing one, and a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideClassVideoPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassVideoPresenter> create(ClassVideoModule module) {
    return new ClassVideoModule_ProvideClassVideoPresenterFactory(module);
  }
}
