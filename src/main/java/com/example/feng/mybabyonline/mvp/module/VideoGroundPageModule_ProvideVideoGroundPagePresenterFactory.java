/*
 * Supplies a VideoGroundPagePresenter to Dagger by asking the module that holds the fragment,
 * failing fast if it returns null.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoGroundPageModule_ProvideVideoGroundPagePresenterFactory
    implements Factory<VideoGroundPagePresenter> {
  private final VideoGroundPageModule module;

  public VideoGroundPageModule_ProvideVideoGroundPagePresenterFactory(
      VideoGroundPageModule module) {
    this.module = module;
  }

  @Override
  public VideoGroundPagePresenter get() {
    // Calls provideVideoGroundPagePresenter on every get(); checkNotNull throws a
    // NullPointerException with this message if the result is null.
    return Preconditions.checkNotNull(
        module.provideVideoGroundPagePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that wraps the module in a new factory, the same as calling the constructor.
   */
  public static Factory<VideoGroundPagePresenter> create(VideoGroundPageModule module) {
    return new VideoGroundPageModule_ProvideVideoGroundPagePresenterFactory(module);
  }
}
