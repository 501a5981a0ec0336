/*
 * Lets Dagger build the video fragment's refresh manager. get obtains a presenter and an adapter
 * from its providers and passes them to VideoGroundModule.provideFRefreshManager, which wires them
 * into the refresh and load-more callbacks.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPresenter;
import com.example.feng.mybabyonline.support.adapter.VideoGroundAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoGroundModule_ProvideFRefreshManagerFactory
    implements Factory<FRefreshManager> {
  private final VideoGroundModule module;

  private final Provider<VideoGroundPresenter> presenterProvider;

  /**
   * The adapter obtained through this provider is the same object the load-more callback later
   * tells to show its loading state.
   */
  private final Provider<VideoGroundAdapter> adapterProvider;

  public VideoGroundModule_ProvideFRefreshManagerFactory(
      VideoGroundModule module,
      Provider<VideoGroundPresenter> presenterProvider,
      Provider<VideoGroundAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // The presenter is resolved before the adapter, and both are resolved on every get. A null
    // manager raises a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(
      VideoGroundModule module,
      Provider<VideoGroundPresenter> presenterProvider,
      Provider<VideoGroundAdapter> adapterProvider) {
    return new VideoGroundModule_ProvideFRefreshManagerFactory(
        module, presenterProvider, adapterProvider);
  }
}
