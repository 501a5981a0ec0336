/*
 * Supplies a VideoGroundAdapter to Dagger. Each get() delegates to the module's
 * provideVideoGroundAdapter method and rejects a null result.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.VideoGroundAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoGroundModule_ProvideVideoGroundAdapterFactory
    implements Factory<VideoGroundAdapter> {
  private final VideoGroundModule module;

  public VideoGroundModule_ProvideVideoGroundAdapterFactory(VideoGroundModule module) {
    this.module = module;
  }

  @Override
  public VideoGroundAdapter get() {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so get() never hands out null.
    return Preconditions.checkNotNull(
        module.provideVideoGroundAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoGroundAdapter> create(VideoGroundModule module) {
    return new VideoGroundModule_ProvideVideoGroundAdapterFactory(module);
  }
}
