/*
 * Fills the four injected fields of AddAlbumPhotoActivity (adapter, presenter, refresh manager and
 * image picker) from Providers given at construction. injectMembers rejects a null activity with
 * NullPointerException, then calls get() once on each provider and assigns the result. Each static
 * inject method sets one field from its provider without a null check.
 */
package com.example.feng.mybabyonline.ui.album;

import com.example.feng.mybabyonline.mvp.presenter.AddAlbumPhotoPresenter;
import com.example.feng.mybabyonline.support.adapter.AddAlbumPhotoAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * All provider fields are final and set only in the constructor, so an instance never changes its
 * sources.
 */
public final class AddAlbumPhotoActivity_MembersInjector implements MembersInjector<AddAlbumPhotoActivity> {
  private final Provider<AddAlbumPhotoAdapter> adapterProvider;

  private final Provider<AddAlbumPhotoPresenter> presenterProvider;

  private final Provider<FRefreshManager> fRefreshManagerProvider;

  private final Provider<ImagePicker> imagePickerProvider;

  public AddAlbumPhotoActivity_MembersInjector(Provider<AddAlbumPhotoAdapter> adapterProvider,
      Provider<AddAlbumPhotoPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider, Provider<ImagePicker> imagePickerProvider) {
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
    this.imagePickerProvider = imagePickerProvider;
  }

  /**
   * Does the same as the constructor, so callers can use either.
   */
  public static MembersInjector<AddAlbumPhotoActivity> create(
      Provider<AddAlbumPhotoAdapter> adapterProvider,
      Provider<AddAlbumPhotoPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider, Provider<ImagePicker> imagePickerProvider) {
    return new AddAlbumPhotoActivity_MembersInjector(adapterProvider, presenterProvider,
        fRefreshManagerProvider, imagePickerProvider);
  }

  @Override
  public void injectMembers(AddAlbumPhotoActivity instance) {
    // The null check comes before any provider is called, so a null instance triggers no provider
    // work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call gets fresh values only if the providers return new objects, because this class
    // keeps no cache.
    instance.adapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
    instance.imagePicker = imagePickerProvider.get();
  }

  /**
   * Sets only the adapter and leaves the other three fields as they are.
   */
  public static void injectAdapter(AddAlbumPhotoActivity instance,
      Provider<AddAlbumPhotoAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectPresenter(AddAlbumPhotoActivity instance,
      Provider<AddAlbumPhotoPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFRefreshManager(AddAlbumPhotoActivity instance,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  public static void injectImagePicker(AddAlbumPhotoActivity instance,
      Provider<ImagePicker> imagePickerProvider) {
    instance.imagePicker = imagePickerProvider.get();
  }
}
