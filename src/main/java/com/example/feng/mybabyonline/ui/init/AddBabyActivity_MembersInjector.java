/*
 * Implements Dagger's MembersInjector for AddBabyActivity. It holds one provider per injected
 * field and, in injectMembers, asks each provider for a value and assigns it directly to the
 * activity's package-visible field. The static inject methods set a single field from a given
 * provider.
 */
package com.example.feng.mybabyonline.ui.init;

import com.example.feng.mybabyonline.mvp.presenter.AddBabyPresenter;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets presenter and image picker on AddBabyActivity, in the order the component passes them.
 */
public final class AddBabyActivity_MembersInjector implements MembersInjector<AddBabyActivity> {
  /**
   * Supplies the presenter; whether get returns a shared or a new instance depends on the
   * provider's binding.
   */
  private final Provider<AddBabyPresenter> presenterProvider;

  private final Provider<ImagePicker> imagePickerProvider;

  public AddBabyActivity_MembersInjector(
      Provider<AddBabyPresenter> presenterProvider,
      Provider<ImagePicker> imagePickerProvider) {
    this.presenterProvider = presenterProvider;
    this.imagePickerProvider = imagePickerProvider;
  }

  public static MembersInjector<AddBabyActivity> create(
      Provider<AddBabyPresenter> presenterProvider,
      Provider<ImagePicker> imagePickerProvider) {
    // Builds a fresh injector over the same two providers without adding any state.
    return new AddBabyActivity_MembersInjector(presenterProvider, imagePickerProvider);
  }

  @Override
  public void injectMembers(AddBabyActivity instance) {
    // A null instance is rejected explicitly before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so every field write uses whatever the provider returns at
    // that moment.
    instance.presenter = presenterProvider.get();
    instance.imagePicker = imagePickerProvider.get();
  }

  public static void injectPresenter(
      AddBabyActivity instance, Provider<AddBabyPresenter> presenterProvider) {
    // Unlike injectMembers, these helpers do no null check on instance.
    instance.presenter = presenterProvider.get();
  }

  public static void injectImagePicker(
      AddBabyActivity instance, Provider<ImagePicker> imagePickerProvider) {
    instance.imagePicker = imagePickerProvider.get();
  }
}
