/*
 * Supplies a VideoPlayPresenter to Dagger. Each get() asks the module for one and turns a null
 * result into an error.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.VideoPlayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPlayModule_ProvideVideoPlayPresenterFactory
    implements Factory<VideoPlayPresenter> {
  private final VideoPlayModule module;

  public VideoPlayModule_ProvideVideoPlayPresenterFactory(VideoPlayModule module) {
    this.module = module;
  }

  @Override
  public VideoPlayPresenter get() {
    // checkNotNull throws a NullPointerException with this message if provideVideoPlayPresenter
    // returns null.
    return Preconditions.checkNotNull(
        module.provideVideoPlayPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoPlayPresenter> create(VideoPlayModule module) {
    return new VideoPlayModule_ProvideVideoPlayPresenterFactory(module);
  }
}
