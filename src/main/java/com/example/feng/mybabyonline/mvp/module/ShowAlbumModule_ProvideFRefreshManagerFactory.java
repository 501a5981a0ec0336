/*
 * Lets Dagger build the album screen's refresh manager. get pulls a presenter and an adapter from
 * the two providers it was given and passes them to ShowAlbumModule.provideFRefreshManager. The
 * providers themselves are stored rather than their values, so nothing is resolved until get runs.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.ShowAlbumPresenter;
import com.example.feng.mybabyonline.support.adapter.ShowAlbumAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowAlbumModule_ProvideFRefreshManagerFactory
    implements Factory<FRefreshManager> {
  private final ShowAlbumModule module;

  /**
   * Whether repeated gets reuse one presenter depends on the provider passed in, not on this
   * class.
   */
  private final Provider<ShowAlbumPresenter> presenterProvider;

  private final Provider<ShowAlbumAdapter> adapterProvider;

  public ShowAlbumModule_ProvideFRefreshManagerFactory(
      ShowAlbumModule module,
      Provider<ShowAlbumPresenter> presenterProvider,
      Provider<ShowAlbumAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // Java evaluates arguments left to right, so the presenter is fetched before the adapter, and
    // both are fetched again on every get. A null manager throws.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(
      ShowAlbumModule module,
      Provider<ShowAlbumPresenter> presenterProvider,
      Provider<ShowAlbumAdapter> adapterProvider) {
    return new ShowAlbumModule_ProvideFRefreshManagerFactory(
        module, presenterProvider, adapterProvider);
  }
}
