/*
 * Fills SettingActivity's two injected fields from their providers. injectMembers rejects a null
 * instance and then draws one value from each provider. The static helpers set a single field
 * each. Whether get() returns a fresh or a shared object depends on how each provider is bound.
 */
package com.example.feng.mybabyonline.ui.init;

import com.example.feng.mybabyonline.mvp.presenter.SettingPresenter;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> presenterProvider;

  private final Provider<ImagePicker> imagePickerProvider;

  /**
   * Providers are kept as given, and no value is drawn until an inject method runs.
   */
  public SettingActivity_MembersInjector(
      Provider<SettingPresenter> presenterProvider, Provider<ImagePicker> imagePickerProvider) {
    this.presenterProvider = presenterProvider;
    this.imagePickerProvider = imagePickerProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> presenterProvider, Provider<ImagePicker> imagePickerProvider) {
    return new SettingActivity_MembersInjector(presenterProvider, imagePickerProvider);
  }

  /**
   * The null check runs before any provider is touched, so a null instance never triggers provider
   * work.
   */
  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.imagePicker = imagePickerProvider.get();
  }

  /**
   * Sets only the presenter field and leaves imagePicker unchanged. Unlike injectMembers, it does
   * no null check on the instance.
   */
  public static void injectPresenter(
      SettingActivity instance, Provider<SettingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectImagePicker(
      SettingActivity instance, Provider<ImagePicker> imagePickerProvider) {
    instance.imagePicker = imagePickerProvider.get();
  }
}
