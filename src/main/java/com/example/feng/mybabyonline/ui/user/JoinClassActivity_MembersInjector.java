/*
 * Sets the presenter field of a JoinClassActivity from a Provider. A new presenter is requested on
 * each injection, and the Provider's scope decides whether it is shared. The component calls
 * injectMembers. The static method sets the same field on a given instance.
 */
package com.example.feng.mybabyonline.ui.user;

import com.example.feng.mybabyonline.mvp.presenter.JoinClassPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the join-class presenter on JoinClassActivity from its provider.
 */
public final class JoinClassActivity_MembersInjector implements MembersInjector<JoinClassActivity> {
  /**
   * Queried once per injection, not once per injector.
   */
  private final Provider<JoinClassPresenter> presenterProvider;

  public JoinClassActivity_MembersInjector(
      Provider<JoinClassPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<JoinClassActivity> create(
      Provider<JoinClassPresenter> presenterProvider) {
    return new JoinClassActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(JoinClassActivity instance) {
    // Rejects a null activity up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance throws a plain
   * NullPointerException on the write.
   */
  public static void injectPresenter(
      JoinClassActivity instance, Provider<JoinClassPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
