/*
 * Sets SignActivity's presenter field from a provider. injectMembers throws on a null instance
 * before drawing a value, and the static helper sets the same field directly without that check.
 */
package com.example.feng.mybabyonline.ui.init;

import com.example.feng.mybabyonline.mvp.presenter.SignPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignActivity_MembersInjector implements MembersInjector<SignActivity> {
  private final Provider<SignPresenter> signPresenterProvider;

  /**
   * The provider is kept as given, and nothing is drawn until injection.
   */
  public SignActivity_MembersInjector(Provider<SignPresenter> signPresenterProvider) {
    this.signPresenterProvider = signPresenterProvider;
  }

  public static MembersInjector<SignActivity> create(
      Provider<SignPresenter> signPresenterProvider) {
    return new SignActivity_MembersInjector(signPresenterProvider);
  }

  @Override
  public void injectMembers(SignActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.signPresenter = signPresenterProvider.get();
  }

  /**
   * Skips the null check, so a null instance fails with the JVM's own NullPointerException.
   */
  public static void injectSignPresenter(
      SignActivity instance, Provider<SignPresenter> signPresenterProvider) {
    instance.signPresenter = signPresenterProvider.get();
  }
}
