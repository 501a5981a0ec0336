/*
 * Dagger members injector that sets the activity's presenter field from a provider. injectMembers
 * rejects a null activity with a NullPointerException, while the static injectPresenter assigns
 * the field without that check. create is a static factory for the constructor.
 */
package com.example.feng.mybabyonline.ui.classes;

import com.example.feng.mybabyonline.mvp.presenter.VideoPlayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlayActivity_MembersInjector implements MembersInjector<VideoPlayActivity> {
  private final Provider<VideoPlayPresenter> presenterProvider;

  public VideoPlayActivity_MembersInjector(Provider<VideoPlayPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoPlayActivity> create(
      Provider<VideoPlayPresenter> presenterProvider) {
    return new VideoPlayActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoPlayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a value from the provider, so the component's scoping decides whether
    // activities share one presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      VideoPlayActivity instance, Provider<VideoPlayPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
