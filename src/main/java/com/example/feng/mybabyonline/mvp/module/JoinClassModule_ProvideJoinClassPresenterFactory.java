/*
 * Lets a caller get a JoinClassPresenter through get() by delegating to the join-class module's
 * presenter method.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.JoinClassPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JoinClassModule_ProvideJoinClassPresenterFactory implements Factory<JoinClassPresenter> {
  private final JoinClassModule module;

  public JoinClassModule_ProvideJoinClassPresenterFactory(JoinClassModule module) {
    this.module = module;
  }

  @Override
  public JoinClassPresenter get() {
    // Every call builds a new presenter through the module, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideJoinClassPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JoinClassPresenter> create(JoinClassModule module) {
    return new JoinClassModule_ProvideJoinClassPresenterFactory(module);
  }
}
