/*
 * Assembles the dependencies of AddressBookActivity from one AddressBookModule, which the Builder
 * collects and the private constructor turns into providers. Each provider is wrapped in
 * DoubleCheck, so one component creates each binding at most once and then reuses it. The
 * FRefreshManager is built from the presenter and adapter providers, so those two are set up
 * first, and the members injector comes last because it needs all three.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.AddressBookModule;
import com.example.feng.mybabyonline.mvp.module.AddressBookModule_ProvideAddressBookAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.AddressBookModule_ProvideAddressBookPresenterFactory;
import com.example.feng.mybabyonline.mvp.module.AddressBookModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.presenter.AddressBookPresenter;
import com.example.feng.mybabyonline.support.adapter.AddressBookAdapter;
import com.example.feng.mybabyonline.ui.user.AddressBookActivity;
import com.example.feng.mybabyonline.ui.user.AddressBookActivity_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddressBookComponent implements AddressBookComponent {
  private MembersInjector<AddressBookActivity> addressBookActivityMembersInjector;

  private Provider<AddressBookPresenter> provideAddressBookPresenterProvider;

  private Provider<AddressBookAdapter> provideAddressBookAdapterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private DaggerAddressBookComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor. Later assignments read earlier fields, so moving one up would
   * pass a still-null provider into a factory.
   */
  private void initialize(final Builder builder) {

    this.provideAddressBookPresenterProvider =
        DoubleCheck.provider(
            AddressBookModule_ProvideAddressBookPresenterFactory.create(
                builder.addressBookModule));

    this.provideAddressBookAdapterProvider =
        DoubleCheck.provider(
            AddressBookModule_ProvideAddressBookAdapterFactory.create(
                builder.addressBookModule));

    // Gets the cached providers, not new factories, so the refresh manager works on the same
    // presenter and adapter that inject puts on the activity.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            AddressBookModule_ProvideFRefreshManagerFactory.create(
                builder.addressBookModule,
                provideAddressBookPresenterProvider,
                provideAddressBookAdapterProvider));

    this.addressBookActivityMembersInjector =
        AddressBookActivity_MembersInjector.create(
            provideAddressBookPresenterProvider,
            provideAddressBookAdapterProvider,
            provideFRefreshManagerProvider);
  }

  /**
   * Two activities injected through one component get the same three objects, because each
   * provider keeps its first result.
   */
  @Override
  public void inject(AddressBookActivity addressBookActivity) {
    addressBookActivityMembersInjector.injectMembers(addressBookActivity);
  }

  public static final class Builder {
    private AddressBookModule addressBookModule;

    private Builder() {}

    public AddressBookComponent build() {
      // The module is only checked here, so a builder whose setter was never called fails at build
      // with the module's class name in the message.
      if (addressBookModule == null) {
        throw new IllegalStateException(AddressBookModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddressBookComponent(this);
    }

    /**
     * checkNotNull rejects null at once. A second call replaces the earlier module, and returning
     * this allows chained calls.
     */
    public Builder addressBookModule(AddressBookModule addressBookModule) {
      this.addressBookModule = Preconditions.checkNotNull(addressBookModule);
      return this;
    }
  }
}
