/*
 * Supplies the album FRefreshManager. It pulls a presenter and an adapter from their providers and
 * hands them to AlbumModule.provideFRefreshManager. The providers are stored unresolved, so
 * nothing is built until get() is called, and each get() builds a new manager.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.AlbumPresenter;
import com.example.feng.mybabyonline.support.adapter.AlbumAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlbumModule_ProvideFRefreshManagerFactory implements Factory<FRefreshManager> {
  private final AlbumModule module;

  /**
   * Resolved on each get(), not in the constructor.
   */
  private final Provider<AlbumPresenter> presenterProvider;

  private final Provider<AlbumAdapter> adapterProvider;

  public AlbumModule_ProvideFRefreshManagerFactory(
      AlbumModule module,
      Provider<AlbumPresenter> presenterProvider,
      Provider<AlbumAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // The presenter is fetched before the adapter, and both end up captured in the returned
    // manager's listeners. A null manager throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same three arguments.
   */
  public static Factory<FRefreshManager> create(
      AlbumModule module,
      Provider<AlbumPresenter> presenterProvider,
      Provider<AlbumAdapter> adapterProvider) {
    return new AlbumModule_ProvideFRefreshManagerFactory(
        module, presenterProvider, adapterProvider);
  }
}
