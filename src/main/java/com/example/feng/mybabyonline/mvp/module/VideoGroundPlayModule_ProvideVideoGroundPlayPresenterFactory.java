/*
 * Supplies a VideoGroundPlayPresenter to Dagger by asking the module that holds the activity,
 * failing fast if it returns null.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPlayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoGroundPlayModule_ProvideVideoGroundPlayPresenterFactory
    implements Factory<VideoGroundPlayPresenter> {
  private final VideoGroundPlayModule module;

  public VideoGroundPlayModule_ProvideVideoGroundPlayPresenterFactory(
      VideoGroundPlayModule module) {
    this.module = module;
  }

  @Override
  public VideoGroundPlayPresenter get() {
    // Calls provideVideoGroundPlayPresenter on every get(); checkNotNull throws a
    // NullPointerException with this message if the result is null.
    return Preconditions.checkNotNull(
        module.provideVideoGroundPlayPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that wraps the module in a new factory, the same as calling the constructor.
   */
  public static Factory<VideoGroundPlayPresenter> create(VideoGroundPlayModule module) {
    return new VideoGroundPlayModule_ProvideVideoGroundPlayPresenterFactory(module);
  }
}
