/*
 * Adapts AddAlbumPhotoModule's picker method to Dagger's Factory interface, so each get() call
 * reruns the module's picker configuration and returns the configured ImagePicker.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.lzy.imagepicker.ImagePicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAlbumPhotoModule_ProvideImagePickerFactory implements Factory<ImagePicker> {
  private final AddAlbumPhotoModule module;

  public AddAlbumPhotoModule_ProvideImagePickerFactory(AddAlbumPhotoModule module) {
    this.module = module;
  }

  @Override
  public ImagePicker get() {
    // Because the configuration is applied on every call, calling get() again also resets any
    // picker setting changed since.
    return Preconditions.checkNotNull(
        module.provideImagePicker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagePicker> create(AddAlbumPhotoModule module) {
    return new AddAlbumPhotoModule_ProvideImagePickerFactory(module);
  }
}
