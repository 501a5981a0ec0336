/*
 * Dagger member injector that fills ShowSchoolAlbumActivity's only injected field, the adapter,
 * from a provider stored at construction. injectMembers rejects a null activity and takes a value
 * from the provider on each call; injectAdapter does the same with a provider the caller passes
 * in.
 */
package com.example.feng.mybabyonline.ui.classes;

import com.example.feng.mybabyonline.support.adapter.ShowSchoolAlbumAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowSchoolAlbumActivity_MembersInjector
    implements MembersInjector<ShowSchoolAlbumActivity> {
  private final Provider<ShowSchoolAlbumAdapter> adapterProvider;

  public ShowSchoolAlbumActivity_MembersInjector(Provider<ShowSchoolAlbumAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ShowSchoolAlbumActivity> create(
      Provider<ShowSchoolAlbumAdapter> adapterProvider) {
    return new ShowSchoolAlbumActivity_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(ShowSchoolAlbumActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adapter = adapterProvider.get();
  }

  public static void injectAdapter(
      ShowSchoolAlbumActivity instance, Provider<ShowSchoolAlbumAdapter> adapterProvider) {
    // Unlike injectMembers there is no explicit null check, so a null instance fails on this
    // assignment with a NullPointerException.
    instance.adapter = adapterProvider.get();
  }
}
