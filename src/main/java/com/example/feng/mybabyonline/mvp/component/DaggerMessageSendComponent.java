/*
 * Supplies a MessageSendActivity with its presenter, drawn from one MessageSendModule. A caller
 * gets a Builder, sets the module and calls build, whose constructor runs initialize once. That
 * creates a caching presenter provider and a members injector holding it, and each inject call
 * passes the activity to that injector.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.MessageSendModule;
import com.example.feng.mybabyonline.mvp.module.MessageSendModule_ProvideMessageSendPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.MessageSendPresenter;
import com.example.feng.mybabyonline.ui.user.MessageSendActivity;
import com.example.feng.mybabyonline.ui.user.MessageSendActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageSendComponent implements MessageSendComponent {
  private Provider<MessageSendPresenter> provideMessageSendPresenterProvider;

  private MembersInjector<MessageSendActivity> messageSendActivityMembersInjector;

  private DaggerMessageSendComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first presenter the module returns, so every activity injected
    // through this component receives that one instance.
    this.provideMessageSendPresenterProvider =
        DoubleCheck.provider(
            MessageSendModule_ProvideMessageSendPresenterFactory.create(
                builder.messageSendModule));

    // The injector is created after the provider is assigned because it keeps the provider
    // reference given here.
    this.messageSendActivityMembersInjector =
        MessageSendActivity_MembersInjector.create(provideMessageSendPresenterProvider);
  }

  @Override
  public void inject(MessageSendActivity messageSend) {
    messageSendActivityMembersInjector.injectMembers(messageSend);
  }

  public static final class Builder {
    private MessageSendModule messageSendModule;

    private Builder() {}

    public MessageSendComponent build() {
      // The factory reads builder.messageSendModule, so build refuses to continue while it is
      // unset.
      if (messageSendModule == null) {
        throw new IllegalStateException(
            MessageSendModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageSendComponent(this);
    }

    public Builder messageSendModule(MessageSendModule messageSendModule) {
      // checkNotNull rejects a null module when it is set rather than at build time.
      this.messageSendModule = Preconditions.checkNotNull(messageSendModule);
      return this;
    }
  }
}
