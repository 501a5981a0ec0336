/*
 * Dagger member injector that fills SendClassNewsActivity's adapter, presenter, refresh manager
 * and image picker fields from the providers given at construction. create and the constructor
 * only store the four providers. injectMembers pulls one value from each provider on every call,
 * while the static inject methods each set a single field from a provider the caller passes in.
 */
package com.example.feng.mybabyonline.ui.classes;

import com.example.feng.mybabyonline.mvp.presenter.SendClassNewsPresenter;
import com.example.feng.mybabyonline.support.adapter.SendClassNewsAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendClassNewsActivity_MembersInjector implements MembersInjector<SendClassNewsActivity> {
  /**
   * One provider per injected field; they are final and set once in the constructor.
   */
  private final Provider<SendClassNewsAdapter> adapterProvider;
  private final Provider<SendClassNewsPresenter> presenterProvider;
  private final Provider<FRefreshManager> fRefreshManagerProvider;
  private final Provider<ImagePicker> imagePickerProvider;

  public SendClassNewsActivity_MembersInjector(
      Provider<SendClassNewsAdapter> adapterProvider,
      Provider<SendClassNewsPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider,
      Provider<ImagePicker> imagePickerProvider) {
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
    this.imagePickerProvider = imagePickerProvider;
  }

  public static MembersInjector<SendClassNewsActivity> create(
      Provider<SendClassNewsAdapter> adapterProvider,
      Provider<SendClassNewsPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider,
      Provider<ImagePicker> imagePickerProvider) {
    return new SendClassNewsActivity_MembersInjector(
        adapterProvider, presenterProvider, fRefreshManagerProvider, imagePickerProvider);
  }

  @Override
  public void injectMembers(SendClassNewsActivity instance) {
    // A null activity is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so whether the activity gets shared or fresh objects
    // depends on how the providers are scoped.
    instance.adapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
    instance.imagePicker = imagePickerProvider.get();
  }

  /**
   * Sets only the adapter field and leaves the other three untouched.
   */
  public static void injectAdapter(
      SendClassNewsActivity instance, Provider<SendClassNewsAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectPresenter(
      SendClassNewsActivity instance, Provider<SendClassNewsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFRefreshManager(
      SendClassNewsActivity instance, Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  public static void injectImagePicker(
      SendClassNewsActivity instance, Provider<ImagePicker> imagePickerProvider) {
    instance.imagePicker = imagePickerProvider.get();
  }
}
