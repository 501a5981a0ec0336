/*
 * Wires SplashActivity from a required SplashModule. The builder checks the module, initialize
 * wraps the module's presenter factory in a DoubleCheck provider, and the members injector built
 * over that provider does the work of inject. Every SplashActivity injected through the same
 * component instance therefore gets the same SplashPresenter.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.SplashModule;
import com.example.feng.mybabyonline.mvp.module.SplashModule_ProvideSplashPresenterrFactory;
import com.example.feng.mybabyonline.mvp.presenter.SplashPresenter;
import com.example.feng.mybabyonline.ui.init.SplashActivity;
import com.example.feng.mybabyonline.ui.init.SplashActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SplashActivity with one presenter, cached through DoubleCheck for the component's
 * lifetime.
 */
@SuppressWarnings("unchecked")
public final class DaggerSplashComponent implements SplashComponent {
  private Provider<SplashPresenter> provideSplashPresenterrProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The provider must exist before the members injector below is created, because the injector
    // captures the field's current value.
    this.provideSplashPresenterrProvider =
        DoubleCheck.provider(SplashModule_ProvideSplashPresenterrFactory.create(builder.splashModule));

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(provideSplashPresenterrProvider);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  public static final class Builder {
    private SplashModule splashModule;

    private Builder() {}

    public SplashComponent build() {
      // Failing here keeps a null module from reaching the factory, where it would only surface as
      // a NullPointerException on the first presenter request.
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder splashModule(SplashModule splashModule) {
      // A null argument is rejected immediately with NullPointerException, so the module field is
      // either unset or non-null.
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }
  }
}
