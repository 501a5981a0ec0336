/*
 * Builds an FRefreshManager on each get(). It draws a SendClassNewsPresenter and a
 * SendClassNewsAdapter from the two providers and hands both to
 * SendClassNewsModule.provideFRefreshManager. Whether these instances are shared with other
 * consumers depends on the providers passed to create.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.SendClassNewsPresenter;
import com.example.feng.mybabyonline.support.adapter.SendClassNewsAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendClassNewsModule_ProvideFRefreshManagerFactory implements Factory<FRefreshManager> {
  private final SendClassNewsModule module;

  /**
   * Resolved on every get(), ahead of the adapter.
   */
  private final Provider<SendClassNewsPresenter> presenterProvider;

  /**
   * Supplies the adapter the grid manager will display.
   */
  private final Provider<SendClassNewsAdapter> adapterProvider;

  public SendClassNewsModule_ProvideFRefreshManagerFactory(SendClassNewsModule module, Provider<SendClassNewsPresenter> presenterProvider, Provider<SendClassNewsAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // Providers are queried left to right before the module call; a null manager throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(SendClassNewsModule module, Provider<SendClassNewsPresenter> presenterProvider, Provider<SendClassNewsAdapter> adapterProvider) {
    return new SendClassNewsModule_ProvideFRefreshManagerFactory(module, presenterProvider, adapterProvider);
  }
}
