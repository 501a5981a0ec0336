/*
 * Supplies an ImagePicker on each get() by calling provideImagePicker on the stored
 * SendRecordModule, and rejects a null result.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.lzy.imagepicker.ImagePicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SendRecordModule_ProvideImagePickerFactory implements Factory<ImagePicker> {
  private final SendRecordModule module;

  public SendRecordModule_ProvideImagePickerFactory(SendRecordModule module) {
    this.module = module;
  }

  @Override
  public ImagePicker get() {
    // Each call reapplies the 9-image multi-select settings to the picker; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideImagePicker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagePicker> create(SendRecordModule module) {
    return new SendRecordModule_ProvideImagePickerFactory(module);
  }
}
