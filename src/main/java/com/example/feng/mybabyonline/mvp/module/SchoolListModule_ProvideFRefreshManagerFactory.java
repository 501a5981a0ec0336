/*
 * Builds an FRefreshManager on each get(). It first draws a SchoolListPresenter and a
 * SchoolListAdapter from the two providers, then passes both to
 * SchoolListModule.provideFRefreshManager. Whether the adapter here is the same instance other
 * consumers get depends on the providers handed to create.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.SchoolListPresenter;
import com.example.feng.mybabyonline.support.adapter.SchoolListAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SchoolListModule_ProvideFRefreshManagerFactory implements Factory<FRefreshManager> {
  private final SchoolListModule module;

  /**
   * Queried once per get() call, before the module method runs.
   */
  private final Provider<SchoolListPresenter> presenterProvider;

  /**
   * Its result becomes the adapter the refresh manager is bound to.
   */
  private final Provider<SchoolListAdapter> adapterProvider;

  public SchoolListModule_ProvideFRefreshManagerFactory(SchoolListModule module, Provider<SchoolListPresenter> presenterProvider, Provider<SchoolListAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // The presenter is resolved before the adapter, then the module builds the manager. A null
    // manager throws NullPointerException.
    return Preconditions.checkNotNull(module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(SchoolListModule module, Provider<SchoolListPresenter> presenterProvider, Provider<SchoolListAdapter> adapterProvider) {
    return new SchoolListModule_ProvideFRefreshManagerFactory(module, presenterProvider, adapterProvider);
  }
}
