/*
 * Adapts AddressBookModule's presenter method to Dagger's Factory interface; each get() call asks
 * the module for an AddressBookPresenter, and this class keeps nothing but the module.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.AddressBookPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddressBookModule_ProvideAddressBookPresenterFactory
        implements Factory<AddressBookPresenter> {
  private final AddressBookModule module;

  public AddressBookModule_ProvideAddressBookPresenterFactory(AddressBookModule module) {
    this.module = module;
  }

  @Override
  public AddressBookPresenter get() {
    // A null here becomes an exception carrying this message, which also keeps the refresh
    // listener from capturing a null presenter.
    return Preconditions.checkNotNull(
        module.provideAddressBookPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddressBookPresenter> create(AddressBookModule module) {
    return new AddressBookModule_ProvideAddressBookPresenterFactory(module);
  }
}
