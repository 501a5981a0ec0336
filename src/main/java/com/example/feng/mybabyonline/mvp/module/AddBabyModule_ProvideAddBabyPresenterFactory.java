/*
 * Adapts AddBabyModule's presenter method to Dagger's Factory interface, so each get() call asks
 * the module for an AddBabyPresenter built around its stored activity.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.AddBabyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddBabyModule_ProvideAddBabyPresenterFactory
        implements Factory<AddBabyPresenter> {
  private final AddBabyModule module;

  public AddBabyModule_ProvideAddBabyPresenterFactory(AddBabyModule module) {
    this.module = module;
  }

  @Override
  public AddBabyPresenter get() {
    // A null from the module becomes an exception with this message here rather than reaching the
    // injected field.
    return Preconditions.checkNotNull(
        module.provideAddBabyPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddBabyPresenter> create(AddBabyModule module) {
    return new AddBabyModule_ProvideAddBabyPresenterFactory(module);
  }
}
