/*
 * Sets the activity's presenter field from a Provider. injectMembers rejects a null activity with
 * a NullPointerException before setting the field, and the static injectPresenter sets the same
 * field with no null check.
 */
package com.example.feng.mybabyonline.ui.videoground;

import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPlayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoGroundPlayActivity_MembersInjector implements MembersInjector<VideoGroundPlayActivity> {
  private final Provider<VideoGroundPlayPresenter> presenterProvider;

  public VideoGroundPlayActivity_MembersInjector(Provider<VideoGroundPlayPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoGroundPlayActivity> create(
      Provider<VideoGroundPlayPresenter> presenterProvider) {  
      return new VideoGroundPlayActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoGroundPlayActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() is made on each injection, so what the activity holds depends on the Provider's
    // scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      VideoGroundPlayActivity instance, Provider<VideoGroundPlayPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
