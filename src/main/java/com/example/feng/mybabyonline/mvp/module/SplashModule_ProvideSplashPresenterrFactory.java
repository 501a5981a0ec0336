/*
 * Dagger factory that produces a SplashPresenter by calling the module's provide method on every
 * get. If that method returns null, get throws NullPointerException with the message given.
 * Caching is left to the DoubleCheck wrapper that DaggerSplashComponent puts around this factory.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.SplashPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for SplashPresenter; the double r follows the module method's name.
 */
public final class SplashModule_ProvideSplashPresenterrFactory implements Factory<SplashPresenter> {
  private final SplashModule module;

  public SplashModule_ProvideSplashPresenterrFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashPresenter get() {
    // A null from the module method becomes a NullPointerException here, not a null injected into
    // the activity.
    return Preconditions.checkNotNull(
        module.provideSplashPresenterr(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashPresenter> create(SplashModule module) {
    return new SplashModule_ProvideSplashPresenterrFactory(module);
  }
}
