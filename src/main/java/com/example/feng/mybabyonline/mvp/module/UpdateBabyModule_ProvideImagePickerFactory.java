/*
 * Adapts UpdateBabyModule's image picker provider to Dagger's Factory interface, and get asks the
 * module on every call.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.lzy.imagepicker.ImagePicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateBabyModule_ProvideImagePickerFactory implements Factory<ImagePicker> {
  private final UpdateBabyModule module;

  public UpdateBabyModule_ProvideImagePickerFactory(UpdateBabyModule module) {
    this.module = module;
  }

  @Override
  public ImagePicker get() {
    // Each call reruns the module's configuration on the picker. A null result would throw with
    // this message.
    return Preconditions.checkNotNull(
        module.provideImagePicker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagePicker> create(UpdateBabyModule module) {
    return new UpdateBabyModule_ProvideImagePickerFactory(module);
  }
}
