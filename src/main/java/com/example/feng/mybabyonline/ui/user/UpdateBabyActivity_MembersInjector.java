/*
 * Sets the presenter and imagePicker fields of an UpdateBabyActivity from two Dagger providers,
 * taking a value from each provider on every injection. The static helpers set one field at a time
 * from a provider passed in.
 */
package com.example.feng.mybabyonline.ui.user;

import com.example.feng.mybabyonline.mvp.presenter.UpdateBabyPresenter;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Built by create with the two providers, which it keeps for its whole life.
 */
public final class UpdateBabyActivity_MembersInjector implements MembersInjector<UpdateBabyActivity> {
  private final Provider<UpdateBabyPresenter> presenterProvider;

  private final Provider<ImagePicker> imagePickerProvider;

  public UpdateBabyActivity_MembersInjector(Provider<UpdateBabyPresenter> presenterProvider,
      Provider<ImagePicker> imagePickerProvider) {
    this.presenterProvider = presenterProvider;
    this.imagePickerProvider = imagePickerProvider;
  }

  public static MembersInjector<UpdateBabyActivity> create(
      Provider<UpdateBabyPresenter> presenterProvider, Provider<ImagePicker> imagePickerProvider) {
    return new UpdateBabyActivity_MembersInjector(presenterProvider, imagePickerProvider);
  }

  @Override
  public void injectMembers(UpdateBabyActivity instance) {
    // Rejects a null target before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.imagePicker = imagePickerProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no null check on the instance.
   */
  public static void injectPresenter(
      UpdateBabyActivity instance, Provider<UpdateBabyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectImagePicker(
      UpdateBabyActivity instance, Provider<ImagePicker> imagePickerProvider) {
    instance.imagePicker = imagePickerProvider.get();
  }
}
