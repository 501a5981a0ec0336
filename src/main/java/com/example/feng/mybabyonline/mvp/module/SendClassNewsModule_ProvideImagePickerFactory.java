/*
 * Supplies an ImagePicker on each get() by calling provideImagePicker on the stored
 * SendClassNewsModule, and rejects a null result.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.lzy.imagepicker.ImagePicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendClassNewsModule_ProvideImagePickerFactory implements Factory<ImagePicker> {
  private final SendClassNewsModule module;

  public SendClassNewsModule_ProvideImagePickerFactory(SendClassNewsModule module) {
    this.module = module;
  }

  @Override
  public ImagePicker get() {
    // Each call reconfigures the picker through the module, which resets the 15-image multi-select
    // settings; a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideImagePicker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagePicker> create(SendClassNewsModule module) {
    return new SendClassNewsModule_ProvideImagePickerFactory(module);
  }
}
