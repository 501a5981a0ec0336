/*
 * Adapts AddBabyModule's picker method to Dagger's Factory interface; each get() call reruns the
 * single-select picker configuration and returns the picker.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.lzy.imagepicker.ImagePicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddBabyModule_ProvideImagePickerFactory implements Factory<ImagePicker> {
  private final AddBabyModule module;

  public AddBabyModule_ProvideImagePickerFactory(AddBabyModule module) {
    this.module = module;
  }

  @Override
  public ImagePicker get() {
    // Every call reapplies the module's settings, resetting any picker options changed since the
    // last call.
    return Preconditions.checkNotNull(
        module.provideImagePicker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagePicker> create(AddBabyModule module) {
    return new AddBabyModule_ProvideImagePickerFactory(module);
  }
}
