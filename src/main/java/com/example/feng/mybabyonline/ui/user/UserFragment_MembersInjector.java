/*
 * Sets the three @Inject fields of UserFragment from the providers it was built with.
 * injectMembers asks each provider once per call, in the order presenter, adapter, refresh
 * manager, so each injection gets whatever instance the provider returns at that moment. The
 * static helpers each set a single field.
 */
package com.example.feng.mybabyonline.ui.user;

import com.example.feng.mybabyonline.mvp.presenter.UserPresenter;
import com.example.feng.mybabyonline.support.adapter.UserAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets presenter, adapter and refresh manager on the user page, in the order the component passes them.
 */
public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<UserPresenter> presenterProvider;

  private final Provider<UserAdapter> adapterProvider;

  private final Provider<FRefreshManager> fRefreshManagerProvider;

  public UserFragment_MembersInjector(
      Provider<UserPresenter> presenterProvider,
      Provider<UserAdapter> adapterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
  }

  public static MembersInjector<UserFragment> create(
      Provider<UserPresenter> presenterProvider,
      Provider<UserAdapter> adapterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    return new UserFragment_MembersInjector(presenterProvider, adapterProvider, fRefreshManagerProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    // Checked before any provider is asked, so a null fragment leaves all three providers
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  /**
   * Sets only presenter and has no null check. With a null instance the provider is still called,
   * because Java evaluates the right-hand side first, and the assignment then throws
   * NullPointerException.
   */
  public static void injectPresenter(
      UserFragment instance, Provider<UserPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAdapter(
      UserFragment instance, Provider<UserAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectFRefreshManager(
      UserFragment instance, Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }
}
