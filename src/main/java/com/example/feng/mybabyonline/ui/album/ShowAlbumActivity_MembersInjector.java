/*
 * Dagger members injector for ShowAlbumActivity. A component builds it once through create with
 * three providers, then calls injectMembers on each activity instance to fill its fields. Every
 * injection calls get on the provider again, so whether an activity receives a shared or a new
 * object depends on how that provider is scoped. The static inject methods each set one field from
 * a provider, for callers that inject fields one at a time.
 */
package com.example.feng.mybabyonline.ui.album;

import com.example.feng.mybabyonline.mvp.presenter.ShowAlbumPresenter;
import com.example.feng.mybabyonline.support.adapter.ShowAlbumAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of ShowAlbumActivity: adapter, presenter and refresh manager.
 */
public final class ShowAlbumActivity_MembersInjector implements MembersInjector<ShowAlbumActivity> {
  private final Provider<ShowAlbumAdapter> adapterProvider;

  private final Provider<ShowAlbumPresenter> presenterProvider;

  private final Provider<FRefreshManager> fRefreshManagerProvider;

  public ShowAlbumActivity_MembersInjector(Provider<ShowAlbumAdapter> adapterProvider,
      Provider<ShowAlbumPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
  }

  public static MembersInjector<ShowAlbumActivity> create(
      Provider<ShowAlbumAdapter> adapterProvider, Provider<ShowAlbumPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    return new ShowAlbumActivity_MembersInjector(adapterProvider, presenterProvider,
        fRefreshManagerProvider);
  }

  @Override
  public void injectMembers(ShowAlbumActivity instance) {
    // A null instance is rejected here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in order: adapter, presenter, then refresh manager. If a provider
    // throws, the fields after it stay unset.
    instance.adapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  /**
   * Sets only the adapter field and does no null check. With a null instance, the provider's get
   * still runs before the assignment throws a NullPointerException.
   */
  public static void injectAdapter(ShowAlbumActivity instance,
      Provider<ShowAlbumAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectPresenter(ShowAlbumActivity instance,
      Provider<ShowAlbumPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFRefreshManager(ShowAlbumActivity instance,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }
}
