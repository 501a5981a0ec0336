/*
 * Wires UserFragment from a required UserModule. initialize creates cached providers for the
 * presenter and the adapter, then a refresh-manager provider built from the module plus those two
 * providers, then the fragment's members injector over all three. inject only delegates to that
 * injector. Since every provider is wrapped in DoubleCheck, one component yields one presenter,
 * one adapter and one refresh manager, however often get is called.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.UserModule;
import com.example.feng.mybabyonline.mvp.module.UserModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.UserModule_ProvideUserAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.UserModule_ProvideUserPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.UserPresenter;
import com.example.feng.mybabyonline.support.adapter.UserAdapter;
import com.example.feng.mybabyonline.ui.user.UserFragment;
import com.example.feng.mybabyonline.ui.user.UserFragment_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for UserFragment. The refresh manager gets the same cached presenter and adapter as
 * the fragment.
 */
public final class DaggerUserComponent implements UserComponent {
  private Provider<UserPresenter> provideUserPresenterProvider;

  private Provider<UserAdapter> provideUserAdapterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private MembersInjector<UserFragment> userFragmentMembersInjector;

  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The presenter and adapter providers must be assigned before the refresh-manager factory is
    // created below. That factory captures them as arguments, and creating it earlier would pass
    // null providers.
    this.provideUserPresenterProvider =
        DoubleCheck.provider(UserModule_ProvideUserPresenterFactory.create(builder.userModule));

    this.provideUserAdapterProvider =
        DoubleCheck.provider(UserModule_ProvideUserAdapterFactory.create(builder.userModule));

    // Order matters here. This factory receives the presenter and adapter providers, so it must
    // come after both and before the members injector that captures it.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            UserModule_ProvideFRefreshManagerFactory.create(
                builder.userModule, provideUserPresenterProvider, provideUserAdapterProvider));

    // The injector captures the three provider fields as they are now, so it has to be created
    // last.
    this.userFragmentMembersInjector =
        UserFragment_MembersInjector.create(
            provideUserPresenterProvider,
            provideUserAdapterProvider,
            provideFRefreshManagerProvider);
  }

  @Override
  public void inject(UserFragment userFragment) {
    userFragmentMembersInjector.injectMembers(userFragment);
  }

  public static final class Builder {
    private UserModule userModule;

    private Builder() {}

    public UserComponent build() {
      // Rejecting a missing module here keeps initialize from handing null to all three module
      // factories.
      if (userModule == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    public Builder userModule(UserModule userModule) {
      // checkNotNull throws NullPointerException on null, so userModule is never set back to null
      // once this has run.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }
  }
}
