/*
 * Adapts UserModule's adapter provider to Dagger's Factory interface, calling the module on each
 * get.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.UserAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideUserAdapterFactory implements Factory<UserAdapter> {
  private final UserModule module;

  public UserModule_ProvideUserAdapterFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserAdapter get() {
    // provideUserAdapter creates a new adapter per call, so repeated gets return distinct
    // adapters. Null would throw.
    return Preconditions.checkNotNull(
        module.provideUserAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserAdapter> create(UserModule module) {
    return new UserModule_ProvideUserAdapterFactory(module);
  }
}
