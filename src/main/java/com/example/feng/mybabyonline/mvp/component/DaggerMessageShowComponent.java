/*
 * Wires a MessageShowActivity with a presenter, a message show adapter and a refresh manager, all
 * taken from one MessageShowModule. A caller gets a Builder, supplies the module and calls build.
 * The constructor runs initialize once, creating caching providers for the three objects and a
 * members injector around them. Each inject call passes the activity to that injector, so repeated
 * injections from one component receive the same instances.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.MessageShowModule;
import com.example.feng.mybabyonline.mvp.module.MessageShowModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.MessageShowModule_ProvideMessageShowAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.MessageShowModule_ProvideMessageShowPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.MessageShowPresenter;
import com.example.feng.mybabyonline.support.adapter.MessageShowAdapter;
import com.example.feng.mybabyonline.ui.user.MessageShowActivity;
import com.example.feng.mybabyonline.ui.user.MessageShowActivity_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMessageShowComponent implements MessageShowComponent {
  /**
   * Every provider field is wrapped by DoubleCheck, so each module method runs at most once per
   * component.
   */
  private Provider<MessageShowPresenter> provideMessageShowPresenterProvider;

  private Provider<MessageShowAdapter> provideMessageShowAdapterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private MembersInjector<MessageShowActivity> messageShowActivityMembersInjector;

  private DaggerMessageShowComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideMessageShowPresenterProvider =
        DoubleCheck.provider(
            MessageShowModule_ProvideMessageShowPresenterFactory.create(
                builder.messageShowModule));

    this.provideMessageShowAdapterProvider =
        DoubleCheck.provider(
            MessageShowModule_ProvideMessageShowAdapterFactory.create(builder.messageShowModule));

    // The presenter and adapter providers are assigned first because this factory captures them;
    // with the order reversed it would hold null references. Both are cached, so the refresh
    // manager and the activity's own fields share one presenter and one adapter.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            MessageShowModule_ProvideFRefreshManagerFactory.create(
                builder.messageShowModule,
                provideMessageShowPresenterProvider,
                provideMessageShowAdapterProvider));

    // The injector's create method takes presenter, adapter and refresh manager providers in
    // exactly this order.
    this.messageShowActivityMembersInjector =
        MessageShowActivity_MembersInjector.create(
            provideMessageShowPresenterProvider,
            provideMessageShowAdapterProvider,
            provideFRefreshManagerProvider);
  }

  @Override
  public void inject(MessageShowActivity messageShow) {
    messageShowActivityMembersInjector.injectMembers(messageShow);
  }

  public static final class Builder {
    private MessageShowModule messageShowModule;

    private Builder() {}

    public MessageShowComponent build() {
      // Every factory in initialize reads builder.messageShowModule, so build stops here while it
      // is unset.
      if (messageShowModule == null) {
        throw new IllegalStateException(
            MessageShowModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageShowComponent(this);
    }

    public Builder messageShowModule(MessageShowModule messageShowModule) {
      // A null module is rejected at once by checkNotNull, so the builder field is either unset or
      // non-null.
      this.messageShowModule = Preconditions.checkNotNull(messageShowModule);
      return this;
    }
  }
}
