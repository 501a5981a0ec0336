/*
 * Supplies the record fragment's refresh manager by passing a presenter and an adapter from the
 * held providers into the module's provider method. The module builds a new manager each time, so
 * repeated get() calls give separate managers wired to whatever the providers return. A null
 * result raises a NullPointerException with the preset message.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.RecordPresenter;
import com.example.feng.mybabyonline.support.adapter.RecordAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecordModule_ProvideFRefreshManagerFactory
    implements Factory<FRefreshManager> {
  private final RecordModule module;

  private final Provider<RecordPresenter> presenterProvider;

  private final Provider<RecordAdapter> adapterProvider;

  public RecordModule_ProvideFRefreshManagerFactory(
      RecordModule module,
      Provider<RecordPresenter> presenterProvider,
      Provider<RecordAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // The adapter passed here is the same one the load-more listener calls, so the adapter
    // provider decides which adapter shows the loading indicator.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(
      RecordModule module,
      Provider<RecordPresenter> presenterProvider,
      Provider<RecordAdapter> adapterProvider) {
    return new RecordModule_ProvideFRefreshManagerFactory(
        module, presenterProvider, adapterProvider);
  }
}
