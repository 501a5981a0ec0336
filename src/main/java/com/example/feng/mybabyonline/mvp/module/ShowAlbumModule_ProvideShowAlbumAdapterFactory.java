/*
 * Turns ShowAlbumModule's adapter provider into a Dagger Factory whose get delegates to the module
 * each time.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.ShowAlbumAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowAlbumModule_ProvideShowAlbumAdapterFactory
    implements Factory<ShowAlbumAdapter> {
  private final ShowAlbumModule module;

  public ShowAlbumModule_ProvideShowAlbumAdapterFactory(ShowAlbumModule module) {
    this.module = module;
  }

  @Override
  public ShowAlbumAdapter get() {
    // The module constructs a new adapter per call, so two gets here give two adapters unless
    // scoping wraps this factory. A null result throws.
    return Preconditions.checkNotNull(
        module.provideShowAlbumAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowAlbumAdapter> create(ShowAlbumModule module) {
    return new ShowAlbumModule_ProvideShowAlbumAdapterFactory(module);
  }
}
