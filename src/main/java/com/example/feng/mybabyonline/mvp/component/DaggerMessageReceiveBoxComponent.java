/*
 * Wires a MessageReceiveBoxFragment with a message presenter, a message adapter and a refresh
 * manager, all drawn from one MessageReceiveBoxModule. A caller obtains a Builder, sets the module
 * and calls build. The constructor runs initialize once, which creates caching providers for the
 * three objects and a members injector around them. Each inject call passes the fragment to that
 * injector, so repeated injections through one component share the same instances.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.contract.MessageContract;
import com.example.feng.mybabyonline.mvp.module.MessageReceiveBoxModule;
import com.example.feng.mybabyonline.mvp.module.MessageReceiveBoxModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.MessageReceiveBoxModule_ProvideMessageAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.MessageReceiveBoxModule_ProvideMessagePresenterFactory;
import com.example.feng.mybabyonline.support.adapter.MessageAdapter;
import com.example.feng.mybabyonline.ui.user.MessageReceiveBoxFragment;
import com.example.feng.mybabyonline.ui.user.MessageReceiveBoxFragment_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageReceiveBoxComponent implements MessageReceiveBoxComponent {
  /**
   * The presenter is exposed as the MessageContract.Presenter interface, so the fragment depends
   * only on that contract and not on a concrete class.
   */
  private Provider<MessageContract.Presenter> provideMessagePresenterProvider;

  private Provider<MessageAdapter> provideMessageAdapterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private MembersInjector<MessageReceiveBoxFragment> messageReceiveBoxFragmentMembersInjector;

  private DaggerMessageReceiveBoxComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each provider is wrapped by DoubleCheck, so the module method behind it runs at most once
    // and later gets return the cached object.
    this.provideMessagePresenterProvider =
        DoubleCheck.provider(
            MessageReceiveBoxModule_ProvideMessagePresenterFactory.create(
                builder.messageReceiveBoxModule));

    this.provideMessageAdapterProvider =
        DoubleCheck.provider(
            MessageReceiveBoxModule_ProvideMessageAdapterFactory.create(
                builder.messageReceiveBoxModule));

    // The presenter and adapter providers are assigned above before this factory captures them;
    // reversing the order would hand it null references. Because both are cached, the refresh
    // manager works on the very presenter and adapter that the fragment's fields receive.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            MessageReceiveBoxModule_ProvideFRefreshManagerFactory.create(
                builder.messageReceiveBoxModule,
                provideMessagePresenterProvider,
                provideMessageAdapterProvider));

    // The injector takes the providers in the parameter order of its create method: presenter,
    // adapter, refresh manager.
    this.messageReceiveBoxFragmentMembersInjector =
        MessageReceiveBoxFragment_MembersInjector.create(
            provideMessagePresenterProvider,
            provideMessageAdapterProvider,
            provideFRefreshManagerProvider);
  }

  @Override
  public void inject(MessageReceiveBoxFragment frag) {
    messageReceiveBoxFragmentMembersInjector.injectMembers(frag);
  }

  public static final class Builder {
    private MessageReceiveBoxModule messageReceiveBoxModule;

    private Builder() {}

    public MessageReceiveBoxComponent build() {
      // Every factory in initialize reads builder.messageReceiveBoxModule, so build stops here if
      // it was never set.
      if (messageReceiveBoxModule == null) {
        throw new IllegalStateException(
            MessageReceiveBoxModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageReceiveBoxComponent(this);
    }

    public Builder messageReceiveBoxModule(MessageReceiveBoxModule messageReceiveBoxModule) {
      // checkNotNull rejects a null module as soon as it is passed, so build only ever sees an
      // unset or a non-null field.
      this.messageReceiveBoxModule = Preconditions.checkNotNull(messageReceiveBoxModule);
      return this;
    }
  }
}
