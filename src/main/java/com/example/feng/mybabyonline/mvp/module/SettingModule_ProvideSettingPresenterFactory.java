/*
 * Exposes SettingModule's presenter provider through Dagger's Factory interface, holding only the
 * module and calling it on each get.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.SettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideSettingPresenterFactory
    implements Factory<SettingPresenter> {
  private final SettingModule module;

  public SettingModule_ProvideSettingPresenterFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public SettingPresenter get() {
    // Each get goes back to the module, so reusing one presenter instance must come from whatever
    // wraps this factory. A null return throws instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideSettingPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingPresenter> create(SettingModule module) {
    return new SettingModule_ProvideSettingPresenterFactory(module);
  }
}
