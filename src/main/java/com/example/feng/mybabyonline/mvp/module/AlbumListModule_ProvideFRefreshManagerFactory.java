/*
 * Builds the album list manager on demand by pulling a presenter and an adapter from the providers
 * given at construction and passing both to the module. Both objects end up captured by the
 * refresh and load-more listeners, so they should match the ones the activity holds; that depends
 * on the providers passed to create. The factory holds only references and calls the module once
 * per get().
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.AlbumListPresenter;
import com.example.feng.mybabyonline.support.adapter.AlbumListAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlbumListModule_ProvideFRefreshManagerFactory
        implements Factory<FRefreshManager> {
  private final AlbumListModule module;

  private final Provider<AlbumListPresenter> presenterProvider;

  /**
   * Held as a Provider so the adapter is fetched inside get(), at the moment the manager is built.
   */
  private final Provider<AlbumListAdapter> adapterProvider;

  public AlbumListModule_ProvideFRefreshManagerFactory(
      AlbumListModule module,
      Provider<AlbumListPresenter> presenterProvider,
      Provider<AlbumListAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // Each get() fetches the presenter first and then the adapter, and the module wires new
    // refresh and load-more listeners around those two objects.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(
      AlbumListModule module,
      Provider<AlbumListPresenter> presenterProvider,
      Provider<AlbumListAdapter> adapterProvider) {
    return new AlbumListModule_ProvideFRefreshManagerFactory(
        module, presenterProvider, adapterProvider);
  }
}
