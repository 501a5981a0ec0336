/*
 * Wraps SettingModule's image picker provider as a Dagger Factory. Every get call asks the module
 * for an ImagePicker again and nothing is cached here.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.lzy.imagepicker.ImagePicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideImagePickerFactory implements Factory<ImagePicker> {
  private final SettingModule module;

  public SettingModule_ProvideImagePickerFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public ImagePicker get() {
    // A null result throws a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideImagePicker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagePicker> create(SettingModule module) {
    return new SettingModule_ProvideImagePickerFactory(module);
  }
}
