/*
 * Writes whatever the held provider returns into GetBackPasswordActivity's presenter field. The
 * field is assigned directly, so it must be visible within this package. Each injection asks the
 * provider once, so whether screens share a presenter is up to that provider.
 */
package com.example.feng.mybabyonline.ui.init;

import com.example.feng.mybabyonline.mvp.presenter.GetBackPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the password-recovery presenter on GetBackPasswordActivity from its provider.
 */
public final class GetBackPasswordActivity_MembersInjector implements MembersInjector<GetBackPasswordActivity> {
  private final Provider<GetBackPasswordPresenter> presenterProvider;

  public GetBackPasswordActivity_MembersInjector(
      Provider<GetBackPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GetBackPasswordActivity> create(
      Provider<GetBackPasswordPresenter> presenterProvider) {
    return new GetBackPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GetBackPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static form has no null check, so a null instance fails at the
   * field write.
   */
  public static void injectPresenter(
      GetBackPasswordActivity instance, Provider<GetBackPasswordPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
