/*
 * Fills BabyListActivity's adapter, presenter and fRefreshManager fields from three Providers held
 * by this object. injectMembers checks the target for null, then takes a value from each provider
 * and writes it straight into the matching package-visible field. The static inject methods do the
 * same for one field at a time, taking the provider as an argument.
 */
package com.example.feng.mybabyonline.ui.user;

import com.example.feng.mybabyonline.mvp.presenter.BabyListPresenter;
import com.example.feng.mybabyonline.support.adapter.BabyListAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyListActivity_MembersInjector implements MembersInjector<BabyListActivity> {
  private final Provider<BabyListAdapter> adapterProvider;

  private final Provider<BabyListPresenter> presenterProvider;

  private final Provider<FRefreshManager> fRefreshManagerProvider;

  public BabyListActivity_MembersInjector(
      Provider<BabyListAdapter> adapterProvider,
      Provider<BabyListPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
  }

  public static MembersInjector<BabyListActivity> create(
      Provider<BabyListAdapter> adapterProvider,
      Provider<BabyListPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    return new BabyListActivity_MembersInjector(
        adapterProvider, presenterProvider, fRefreshManagerProvider);
  }

  @Override
  public void injectMembers(BabyListActivity instance) {
    // Fails fast with a NullPointerException instead of writing into a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether the activity shares an object with others
    // depends on the provider's scope.
    instance.adapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  public static void injectAdapter(
      BabyListActivity instance, Provider<BabyListAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectPresenter(
      BabyListActivity instance, Provider<BabyListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFRefreshManager(
      BabyListActivity instance, Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }
}
