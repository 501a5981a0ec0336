/*
 * Sets the presenter field of AddAlbumActivity from a Provider. injectMembers throws
 * NullPointerException for a null activity and otherwise asks the provider for a value on every
 * call; the static injectPresenter does the same assignment without the null check.
 */
package com.example.feng.mybabyonline.ui.album;

import com.example.feng.mybabyonline.mvp.presenter.AddAlbumPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAlbumActivity_MembersInjector implements MembersInjector<AddAlbumActivity> {
  private final Provider<AddAlbumPresenter> presenterProvider;

  public AddAlbumActivity_MembersInjector(Provider<AddAlbumPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddAlbumActivity> create(
      Provider<AddAlbumPresenter> presenterProvider) {
    return new AddAlbumActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddAlbumActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AddAlbumActivity instance,
      Provider<AddAlbumPresenter> presenterProvider) {
    // There is no null check here, so a null instance fails at the field access itself.
    instance.presenter = presenterProvider.get();
  }
}
