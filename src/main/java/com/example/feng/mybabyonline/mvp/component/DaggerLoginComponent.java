/*
 * Wires LoginActivity from a required LoginModule. build rejects a missing module, and the
 * constructor runs initialize once. initialize wraps the module's presenter factory in a caching
 * provider and builds the activity's members injector over it. inject only hands the activity to
 * that injector, so repeated injections from one component reuse the same LoginPresenter.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.LoginModule;
import com.example.feng.mybabyonline.mvp.module.LoginModule_ProvideLoginPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.LoginPresenter;
import com.example.feng.mybabyonline.ui.init.LoginActivity;
import com.example.feng.mybabyonline.ui.init.LoginActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LoginActivity with one presenter, cached through DoubleCheck for the component's
 * lifetime.
 */
@SuppressWarnings("unchecked")
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginPresenter> provideLoginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck calls the module's provideLoginPresenter on the first get only and returns that
    // same instance on every later get.
    this.provideLoginPresenterProvider =
        DoubleCheck.provider(LoginModule_ProvideLoginPresenterFactory.create(builder.loginModule));

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(provideLoginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  public static final class Builder {
    private LoginModule loginModule;

    private Builder() {}

    public LoginComponent build() {
      // This check makes the failure happen at build time. Without it, a null module would only
      // fail later, when the presenter is first requested.
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // checkNotNull throws NullPointerException on a null argument, so build's own check only
      // fires when this setter was never called.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }
  }
}
