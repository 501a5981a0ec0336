/*
 * Supplies the baby list FRefreshManager. It resolves a presenter and an adapter from their
 * providers and passes them to BabyListModule.provideFRefreshManager. Providers are kept
 * unresolved until get() runs, and each get() builds a new manager around whatever instances they
 * return.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.BabyListPresenter;
import com.example.feng.mybabyonline.support.adapter.BabyListAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BabyListModule_ProvideFRefreshManagerFactory
    implements Factory<FRefreshManager> {
  private final BabyListModule module;

  /**
   * Its result is captured by the manager's refresh listener.
   */
  private final Provider<BabyListPresenter> presenterProvider;

  /**
   * Its result becomes the adapter the manager drives.
   */
  private final Provider<BabyListAdapter> adapterProvider;

  public BabyListModule_ProvideFRefreshManagerFactory(
      BabyListModule module,
      Provider<BabyListPresenter> presenterProvider,
      Provider<BabyListAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // The presenter is fetched before the adapter. A null manager throws NullPointerException
    // rather than being returned.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same three arguments.
   */
  public static Factory<FRefreshManager> create(
      BabyListModule module,
      Provider<BabyListPresenter> presenterProvider,
      Provider<BabyListAdapter> adapterProvider) {
    return new BabyListModule_ProvideFRefreshManagerFactory(
        module, presenterProvider, adapterProvider);
  }
}
