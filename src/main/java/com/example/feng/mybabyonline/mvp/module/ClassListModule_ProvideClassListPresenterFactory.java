/*
 * Supplies ClassListPresenter objects by delegating to ClassListModule.provideClassListPresenter.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.ClassListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassListModule_ProvideClassListPresenterFactory
    implements Factory<ClassListPresenter> {
  private final ClassListModule module;

  public ClassListModule_ProvideClassListPresenterFactory(ClassListModule module) {
    this.module = module;
  }

  @Override
  public ClassListPresenter get() {
    // Each call constructs a new presenter bound to the module's activity. A null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideClassListPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<ClassListPresenter> create(ClassListModule module) {
    return new ClassListModule_ProvideClassListPresenterFactory(module);
  }
}
