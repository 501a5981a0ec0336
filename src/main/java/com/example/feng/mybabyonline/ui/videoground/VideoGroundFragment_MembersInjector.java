/*
 * Fills three injected fields of a VideoGroundFragment (presenter, adapter and fRefreshManager)
 * from providers passed in at construction. injectMembers sets all three in that order and rejects
 * a null fragment. Each static inject method sets a single field from the provider it is given.
 * Every call asks its provider again, so whether two injections share one object depends on the
 * provider.
 */
package com.example.feng.mybabyonline.ui.videoground;

import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPresenter;
import com.example.feng.mybabyonline.support.adapter.VideoGroundAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class VideoGroundFragment_MembersInjector implements MembersInjector<VideoGroundFragment> {
  /**
   * Held for the injector's lifetime; get is called on each injection, not when the provider is
   * stored.
   */
  private final Provider<VideoGroundPresenter> presenterProvider;

  private final Provider<VideoGroundAdapter> adapterProvider;

  private final Provider<FRefreshManager> fRefreshManagerProvider;

  public VideoGroundFragment_MembersInjector(
      Provider<VideoGroundPresenter> presenterProvider,
      Provider<VideoGroundAdapter> adapterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
  }

  public static MembersInjector<VideoGroundFragment> create(
      Provider<VideoGroundPresenter> presenterProvider,
      Provider<VideoGroundAdapter> adapterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    return new VideoGroundFragment_MembersInjector(
        presenterProvider, adapterProvider, fRefreshManagerProvider);
  }

  @Override
  public void injectMembers(VideoGroundFragment instance) {
    // Null is rejected before any provider is asked, so a failing call creates no objects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first, so if a provider throws, the fields after it stay unset.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  /**
   * Sets only the presenter and has no null check, so a null instance fails on the assignment
   * after the provider has already been asked.
   */
  public static void injectPresenter(VideoGroundFragment instance,
      Provider<VideoGroundPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAdapter(VideoGroundFragment instance,
      Provider<VideoGroundAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectFRefreshManager(VideoGroundFragment instance,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }
}
