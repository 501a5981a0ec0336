/*
 * Supplies a VideoGroundPresenter to Dagger. Each get() calls the module's
 * provideVideoGroundPresenter method and refuses a null result.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoGroundModule_ProvideVideoGroundPresenterFactory
    implements Factory<VideoGroundPresenter> {
  private final VideoGroundModule module;

  public VideoGroundModule_ProvideVideoGroundPresenterFactory(VideoGroundModule module) {
    this.module = module;
  }

  @Override
  public VideoGroundPresenter get() {
    // A null from the module becomes a NullPointerException with this message instead of being
    // returned to whoever injects the presenter.
    return Preconditions.checkNotNull(
        module.provideVideoGroundPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoGroundPresenter> create(VideoGroundModule module) {
    return new VideoGroundModule_ProvideVideoGroundPresenterFactory(module);
  }
}
