/*
 * Builds an FRefreshManager on each get(). It draws a SendRecordPresenter and a SendRecordAdapter
 * from the two providers and passes both to SendRecordModule.provideFRefreshManager. Whether those
 * instances are shared depends on the providers given to create.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.SendRecordPresenter;
import com.example.feng.mybabyonline.support.adapter.SendRecordAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendRecordModule_ProvideFRefreshManagerFactory implements Factory<FRefreshManager> {
  private final SendRecordModule module;

  /**
   * Resolved on each get(), before the adapter.
   */
  private final Provider<SendRecordPresenter> presenterProvider;

  /**
   * Supplies the adapter the grid manager will show.
   */
  private final Provider<SendRecordAdapter> adapterProvider;

  public SendRecordModule_ProvideFRefreshManagerFactory(SendRecordModule module, Provider<SendRecordPresenter> presenterProvider, Provider<SendRecordAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // Providers are called left to right before the module builds the manager; a null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(SendRecordModule module, Provider<SendRecordPresenter> presenterProvider, Provider<SendRecordAdapter> adapterProvider) {
    return new SendRecordModule_ProvideFRefreshManagerFactory(module, presenterProvider, adapterProvider);
  }
}
