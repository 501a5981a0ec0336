/*
 * Sets SplashActivity's presenter field from a provider. injectMembers rejects a null instance
 * before any provider call, and the static helper does the same assignment for a caller that
 * already holds the instance and provider.
 */
package com.example.feng.mybabyonline.ui.init;

import com.example.feng.mybabyonline.mvp.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> splashPresenterProvider;

  /**
   * The provider is only stored here, and nothing is drawn until an inject method runs.
   */
  public SplashActivity_MembersInjector(Provider<SplashPresenter> splashPresenterProvider) {
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> splashPresenterProvider) {
    return new SplashActivity_MembersInjector(splashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.splashPresenter = splashPresenterProvider.get();
  }

  /**
   * Has no null check, so a null instance throws on the field assignment.
   */
  public static void injectSplashPresenter(
      SplashActivity instance, Provider<SplashPresenter> splashPresenterProvider) {
    instance.splashPresenter = splashPresenterProvider.get();
  }
}
