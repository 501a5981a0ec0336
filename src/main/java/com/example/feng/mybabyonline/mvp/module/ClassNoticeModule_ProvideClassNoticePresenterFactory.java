/*
 * Lets a caller get a ClassNoticePresenter through get() by delegating to the class-notice
 * module's presenter method.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.ClassNoticePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassNoticeModule_ProvideClassNoticePresenterFactory implements Factory<ClassNoticePresenter> {
  private final ClassNoticeModule module;

  public ClassNoticeModule_ProvideClassNoticePresenterFactory(ClassNoticeModule module) {
    this.module = module;
  }

  @Override
  public ClassNoticePresenter get() {
    // Every call runs the module method again rather than returning a kept instance, and a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideClassNoticePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClassNoticePresenter> create(ClassNoticeModule module) {
    return new ClassNoticeModule_ProvideClassNoticePresenterFactory(module);
  }
}
