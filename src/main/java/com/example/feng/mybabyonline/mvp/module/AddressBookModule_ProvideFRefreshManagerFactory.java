/*
 * Builds the address book list manager on demand by pulling a presenter and an adapter from the
 * providers given at construction and passing both to the module. The presenter taken here is the
 * one the refresh listener will call, so it should be the same instance the activity uses; whether
 * it is depends on the presenter provider passed to create. The factory holds only references and
 * calls the module once per get().
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.AddressBookPresenter;
import com.example.feng.mybabyonline.support.adapter.AddressBookAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddressBookModule_ProvideFRefreshManagerFactory
        implements Factory<FRefreshManager> {
  private final AddressBookModule module;

  /**
   * Held as a Provider so the presenter is fetched lazily inside get(), not when the factory is
   * built.
   */
  private final Provider<AddressBookPresenter> presenterProvider;

  private final Provider<AddressBookAdapter> adapterProvider;

  public AddressBookModule_ProvideFRefreshManagerFactory(
      AddressBookModule module,
      Provider<AddressBookPresenter> presenterProvider,
      Provider<AddressBookAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // Each get() fetches the presenter first and then the adapter, and the module wires a fresh
    // refresh listener around that presenter.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(
      AddressBookModule module,
      Provider<AddressBookPresenter> presenterProvider,
      Provider<AddressBookAdapter> adapterProvider) {
    return new AddressBookModule_ProvideFRefreshManagerFactory(
        module, presenterProvider, adapterProvider);
  }
}
