/*
 * Wires a MessageSendBoxFragment with a message presenter, a message adapter and a refresh
 * manager, all taken from one MessageSendBoxModule. A caller gets a Builder, supplies the module
 * and calls build. The constructor runs initialize once to create caching providers for the three
 * objects and a members injector that holds them. Each inject call hands the fragment to that
 * injector, so all fragments injected through one component share these instances.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.contract.MessageContract;
import com.example.feng.mybabyonline.mvp.module.MessageSendBoxModule;
import com.example.feng.mybabyonline.mvp.module.MessageSendBoxModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.MessageSendBoxModule_ProvideMessageAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.MessageSendBoxModule_ProvideMessagePresenterFactory;
import com.example.feng.mybabyonline.support.adapter.MessageAdapter;
import com.example.feng.mybabyonline.ui.user.MessageSendBoxFragment;
import com.example.feng.mybabyonline.ui.user.MessageSendBoxFragment_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageSendBoxComponent implements MessageSendBoxComponent {
  /**
   * The presenter field uses the MessageContract.Presenter interface type, matching what the
   * module's factory supplies.
   */
  private Provider<MessageContract.Presenter> provideMessagePresenterProvider;

  private Provider<MessageAdapter> provideMessageAdapterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private MembersInjector<MessageSendBoxFragment> messageSendBoxFragmentMembersInjector;

  private DaggerMessageSendBoxComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck makes each module method run only on the first get; every later get, from the
    // injector or from another provider, returns that same object.
    this.provideMessagePresenterProvider =
        DoubleCheck.provider(
            MessageSendBoxModule_ProvideMessagePresenterFactory.create(
                builder.messageSendBoxModule));

    this.provideMessageAdapterProvider =
        DoubleCheck.provider(
            MessageSendBoxModule_ProvideMessageAdapterFactory.create(
                builder.messageSendBoxModule));

    // This factory receives the presenter and adapter providers, so those two must already be
    // assigned; otherwise it would capture nulls. As they are cached, the refresh manager and the
    // fragment share one presenter and one adapter.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            MessageSendBoxModule_ProvideFRefreshManagerFactory.create(
                builder.messageSendBoxModule,
                provideMessagePresenterProvider,
                provideMessageAdapterProvider));

    // Providers are passed in the order the injector's create method expects: presenter, adapter,
    // refresh manager.
    this.messageSendBoxFragmentMembersInjector =
        MessageSendBoxFragment_MembersInjector.create(
            provideMessagePresenterProvider, provideMessageAdapterProvider, provideFRefreshManagerProvider);
  }

  @Override
  public void inject(MessageSendBoxFragment frag) {
    messageSendBoxFragmentMembersInjector.injectMembers(frag);
  }

  public static final class Builder {
    private MessageSendBoxModule messageSendBoxModule;

    private Builder() {}

    public MessageSendBoxComponent build() {
      // build fails while the module is unset, since each factory in initialize reads
      // builder.messageSendBoxModule.
      if (messageSendBoxModule == null) {
        throw new IllegalStateException(
            MessageSendBoxModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageSendBoxComponent(this);
    }

    public Builder messageSendBoxModule(MessageSendBoxModule messageSendBoxModule) {
      // A null module is rejected here by checkNotNull, before build runs.
      this.messageSendBoxModule = Preconditions.checkNotNull(messageSendBoxModule);
      return this;
    }
  }
}
