/*
 * Supplies a SchoolListPresenter on each get() by calling provideSchoolListPresenter on the stored
 * SchoolListModule, and rejects a null result.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.SchoolListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchoolListModule_ProvideSchoolListPresenterFactory implements Factory<SchoolListPresenter> {
  private final SchoolListModule module;

  public SchoolListModule_ProvideSchoolListPresenterFactory(SchoolListModule module) {
    this.module = module;
  }

  @Override
  public SchoolListPresenter get() {
    // Each call makes the module construct a presenter around its stored activity; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideSchoolListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchoolListPresenter> create(SchoolListModule module) {
    return new SchoolListModule_ProvideSchoolListPresenterFactory(module);
  }
}
