/*
 * Supplies an ImagePicker on each get() by calling provideImagePicker on the RecordModule given to
 * the constructor or to create, and rejects a null result.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.lzy.imagepicker.ImagePicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordModule_ProvideImagePickerFactory implements Factory<ImagePicker> {
  private final RecordModule module;

  public RecordModule_ProvideImagePickerFactory(RecordModule module) {
    this.module = module;
  }

  @Override
  public ImagePicker get() {
    // A null from the module throws NullPointerException with this message instead of handing null
    // to the consumer.
    return Preconditions.checkNotNull(module.provideImagePicker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagePicker> create(RecordModule module) {
    return new RecordModule_ProvideImagePickerFactory(module);
  }
}
