/*
 * Lets a caller get a ClassNewsPresenter through get() by delegating to the class-news module's
 * presenter method.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.ClassNewsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassNewsModule_ProvideClassNewsPresenterFactory implements Factory<ClassNewsPresenter> {
  private final ClassNewsModule module;

  public ClassNewsModule_ProvideClassNewsPresenterFactory(ClassNewsModule module) {
    this.module = module;
  }

  @Override
  public ClassNewsPresenter get() {
    // No instance is kept here: every call builds a new presenter through the module and rejects
    // null with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideClassNewsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassNewsPresenter> create(ClassNewsModule module) {
    return new ClassNewsModule_ProvideClassNewsPresenterFactory(module);
  }
}
