/*
 * Adapts AddressBookModule's adapter method to Dagger's Factory interface, so each get() call asks
 * the module to build an AddressBookAdapter around its stored activity.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.AddressBookAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressBookModule_ProvideAddressBookAdapterFactory
        implements Factory<AddressBookAdapter> {
  private final AddressBookModule module;

  public AddressBookModule_ProvideAddressBookAdapterFactory(AddressBookModule module) {
    this.module = module;
  }

  @Override
  public AddressBookAdapter get() {
    // checkNotNull throws with this message if the module returns null, so the list manager is
    // never built around a null adapter.
    return Preconditions.checkNotNull(
        module.provideAddressBookAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddressBookAdapter> create(AddressBookModule module) {
    return new AddressBookModule_ProvideAddressBookAdapterFactory(module);
  }
}
