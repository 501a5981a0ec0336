/*
 * Adapts AddAlbumPhotoModule's adapter method to Dagger's Factory interface, so each get() call
 * asks the module to build a new AddAlbumPhotoAdapter around its stored activity.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.AddAlbumPhotoAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAlbumPhotoModule_ProvideAddAlbumPhotoAdapterFactory
        implements Factory<AddAlbumPhotoAdapter> {
  private final AddAlbumPhotoModule module;

  public AddAlbumPhotoModule_ProvideAddAlbumPhotoAdapterFactory(AddAlbumPhotoModule module) {
    this.module = module;
  }

  @Override
  public AddAlbumPhotoAdapter get() {
    // A null from the module becomes an exception with this message here, so an injected field
    // never silently receives null.
    return Preconditions.checkNotNull(
        module.provideAddAlbumPhotoAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddAlbumPhotoAdapter> create(AddAlbumPhotoModule module) {
    return new AddAlbumPhotoModule_ProvideAddAlbumPhotoAdapterFactory(module);
  }
}
