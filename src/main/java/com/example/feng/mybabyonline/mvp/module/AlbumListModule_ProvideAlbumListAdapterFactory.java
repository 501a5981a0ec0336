/*
 * Adapts AlbumListModule's adapter method to Dagger's Factory interface, so each get() call asks
 * the module to build an AlbumListAdapter around its stored activity.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.AlbumListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlbumListModule_ProvideAlbumListAdapterFactory
        implements Factory<AlbumListAdapter> {
  private final AlbumListModule module;

  public AlbumListModule_ProvideAlbumListAdapterFactory(AlbumListModule module) {
    this.module = module;
  }

  @Override
  public AlbumListAdapter get() {
    // checkNotNull throws with this message if the module returns null, rather than letting the
    // load-more listener capture null.
    return Preconditions.checkNotNull(
        module.provideAlbumListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlbumListAdapter> create(AlbumListModule module) {
    return new AlbumListModule_ProvideAlbumListAdapterFactory(module);
  }
}
