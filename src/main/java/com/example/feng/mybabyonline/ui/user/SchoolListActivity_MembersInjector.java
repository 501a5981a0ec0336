/*
 * Dagger members injector for SchoolListActivity. It keeps one provider per injected field, and
 * injectMembers pulls a value from each and assigns it straight onto the activity's
 * package-visible fields. The static inject methods each set a single field from a given provider.
 */
package com.example.feng.mybabyonline.ui.user;

import com.example.feng.mybabyonline.mvp.presenter.SchoolListPresenter;
import com.example.feng.mybabyonline.support.adapter.SchoolListAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchoolListActivity_MembersInjector implements MembersInjector<SchoolListActivity> {
  private final Provider<SchoolListAdapter> adapterProvider;

  private final Provider<SchoolListPresenter> presenterProvider;

  private final Provider<FRefreshManager> fRefreshManagerProvider;

  /**
   * Stores the providers only; nothing is fetched until injection time.
   */
  public SchoolListActivity_MembersInjector(
      Provider<SchoolListAdapter> adapterProvider,
      Provider<SchoolListPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
  }

  public static MembersInjector<SchoolListActivity> create(
      Provider<SchoolListAdapter> adapterProvider,
      Provider<SchoolListPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    return new SchoolListActivity_MembersInjector(
        adapterProvider, presenterProvider, fRefreshManagerProvider);
  }

  @Override
  public void injectMembers(SchoolListActivity instance) {
    // Fails fast with a message instead of a later field-assignment exception.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() happens per injection, so whether the activity shares an instance depends on how
    // the provider is scoped.
    instance.adapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  /**
   * Sets just the adapter, so a caller can inject one field without the others.
   */
  public static void injectAdapter(SchoolListActivity instance, Provider<SchoolListAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectPresenter(SchoolListActivity instance, Provider<SchoolListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFRefreshManager(SchoolListActivity instance, Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }
}
