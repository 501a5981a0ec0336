/*
 * Adapts ShowSchoolAlbumModule's adapter provider to Dagger's Factory interface, keeping only the
 * module and consulting it on each get.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.ShowSchoolAlbumAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowSchoolAlbumModule_ProvideShowSchoolAlbumAdapterFactory
    implements Factory<ShowSchoolAlbumAdapter> {
  private final ShowSchoolAlbumModule module;

  public ShowSchoolAlbumModule_ProvideShowSchoolAlbumAdapterFactory(
      ShowSchoolAlbumModule module) {
    this.module = module;
  }

  @Override
  public ShowSchoolAlbumAdapter get() {
    // Delegates to provideShowSchoolAlbumAdapter every time and turns a null result into a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideShowSchoolAlbumAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowSchoolAlbumAdapter> create(ShowSchoolAlbumModule module) {
    return new ShowSchoolAlbumModule_ProvideShowSchoolAlbumAdapterFactory(module);
  }
}
