/*
 * Builds the album-photo list manager on demand by pulling a presenter and an adapter from the
 * providers given at construction and handing both to the module. Whether those two objects are
 * new or shared depends on the providers passed to create, not on this class, which only holds
 * references to them. The module call runs once for each get(), so caching of the manager itself,
 * if any, has to come from a wrapper around this factory.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.AddAlbumPhotoPresenter;
import com.example.feng.mybabyonline.support.adapter.AddAlbumPhotoAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddAlbumPhotoModule_ProvideFRefreshManagerFactory
        implements Factory<FRefreshManager> {
  private final AddAlbumPhotoModule module;

  /**
   * Held as a Provider rather than a presenter so the presenter is fetched only when get() runs,
   * not when the factory is created.
   */
  private final Provider<AddAlbumPhotoPresenter> presenterProvider;

  private final Provider<AddAlbumPhotoAdapter> adapterProvider;

  public AddAlbumPhotoModule_ProvideFRefreshManagerFactory(
      AddAlbumPhotoModule module,
      Provider<AddAlbumPhotoPresenter> presenterProvider,
      Provider<AddAlbumPhotoAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // Each get() fetches the presenter first and then the adapter, in argument order, before the
    // module chains the grid layout and spacing onto the new manager.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(
      AddAlbumPhotoModule module,
      Provider<AddAlbumPhotoPresenter> presenterProvider,
      Provider<AddAlbumPhotoAdapter> adapterProvider) {
    return new AddAlbumPhotoModule_ProvideFRefreshManagerFactory(
        module, presenterProvider, adapterProvider);
  }
}
