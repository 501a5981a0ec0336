/*
 * Supplies a SchoolListAdapter on each get() by calling provideSchoolListAdapter on the stored
 * SchoolListModule, and rejects a null result.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.SchoolListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchoolListModule_ProvideSchoolListAdapterFactory implements Factory<SchoolListAdapter> {
  private final SchoolListModule module;

  public SchoolListModule_ProvideSchoolListAdapterFactory(SchoolListModule module) {
    this.module = module;
  }

  @Override
  public SchoolListAdapter get() {
    // The module creates a new adapter on each call; a null would throw NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideSchoolListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchoolListAdapter> create(SchoolListModule module) {
    return new SchoolListModule_ProvideSchoolListAdapterFactory(module);
  }
}
