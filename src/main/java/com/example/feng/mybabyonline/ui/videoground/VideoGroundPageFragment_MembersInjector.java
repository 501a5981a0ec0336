/*
 * Sets the presenter field of a VideoGroundPageFragment from a provider passed in at construction.
 * injectMembers does this and rejects a null fragment, while the static injectPresenter does it
 * with any given provider. The provider's get is called on every injection.
 */
package com.example.feng.mybabyonline.ui.videoground;

import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VideoGroundPageFragment_MembersInjector implements MembersInjector<VideoGroundPageFragment> {
  private final Provider<VideoGroundPagePresenter> presenterProvider;

  public VideoGroundPageFragment_MembersInjector(
      Provider<VideoGroundPagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoGroundPageFragment> create(
      Provider<VideoGroundPagePresenter> presenterProvider) {
    return new VideoGroundPageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoGroundPageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance fails on the assignment.
   */
  public static void injectPresenter(VideoGroundPageFragment instance,
      Provider<VideoGroundPagePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
