/*
 * Supplies AlbumAdapter objects by delegating to AlbumModule.provideAlbumAdapter.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.AlbumAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlbumModule_ProvideAlbumAdapterFactory implements Factory<AlbumAdapter> {
  private final AlbumModule module;

  public AlbumModule_ProvideAlbumAdapterFactory(AlbumModule module) {
    this.module = module;
  }

  @Override
  public AlbumAdapter get() {
    // Each call builds a new adapter through the module. A null result throws NullPointerException
    // with the message shown.
    return Preconditions.checkNotNull(
        module.provideAlbumAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<AlbumAdapter> create(AlbumModule module) {
    return new AlbumModule_ProvideAlbumAdapterFactory(module);
  }
}
