/*
 * Fills the three @Inject fields of ClassListActivity from Dagger Providers. injectMembers calls
 * get() on each provider in turn: adapter, presenter, then refresh manager. The static helpers
 * each set a single field from the provider passed in. The fields are written directly, so they
 * must stay non-private.
 */
package com.example.feng.mybabyonline.ui.user;

import com.example.feng.mybabyonline.mvp.presenter.ClassListPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassListAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one Provider per injected field. The providers are fixed at construction and shared by
 * every injectMembers call.
 */
public final class ClassListActivity_MembersInjector implements MembersInjector<ClassListActivity> {
  private final Provider<ClassListAdapter> adapterProvider;

  private final Provider<ClassListPresenter> presenterProvider;

  private final Provider<FRefreshManager> fRefreshManagerProvider;

  public ClassListActivity_MembersInjector(Provider<ClassListAdapter> adapterProvider, Provider<ClassListPresenter> presenterProvider, Provider<FRefreshManager> fRefreshManagerProvider) {  
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
  }

  /**
   * Static factory that just wraps the constructor with the same argument order: adapter,
   * presenter, refresh manager.
   */
  public static MembersInjector<ClassListActivity> create(Provider<ClassListAdapter> adapterProvider, Provider<ClassListPresenter> presenterProvider, Provider<FRefreshManager> fRefreshManagerProvider) {  
      return new ClassListActivity_MembersInjector(adapterProvider, presenterProvider, fRefreshManagerProvider);
  }

  @Override
  public void injectMembers(ClassListActivity instance) {
    // Fails fast with a clear message rather than a bare NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  /**
   * Unlike injectMembers, none of the helpers check for a null instance; a null instance throws on
   * the assignment.
   */
  public static void injectAdapter(ClassListActivity instance, Provider<ClassListAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectPresenter(ClassListActivity instance, Provider<ClassListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFRefreshManager(ClassListActivity instance, Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }
}
