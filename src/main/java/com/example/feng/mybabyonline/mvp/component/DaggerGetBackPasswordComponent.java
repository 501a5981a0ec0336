/*
 * Supplies a GetBackPasswordActivity with its presenter, taken from one GetBackPasswordModule. A
 * caller gets a Builder, sets the module and calls build. The constructor runs initialize once to
 * create a caching presenter provider and a members injector around it. Each inject call passes
 * the activity to that injector.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.GetBackPasswordModule;
import com.example.feng.mybabyonline.mvp.module.GetBackPasswordModule_ProvideGetBackPasswordPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.GetBackPasswordPresenter;
import com.example.feng.mybabyonline.ui.init.GetBackPasswordActivity;
import com.example.feng.mybabyonline.ui.init.GetBackPasswordActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGetBackPasswordComponent implements GetBackPasswordComponent {
  private Provider<GetBackPasswordPresenter> provideGetBackPasswordPresenterProvider;

  private MembersInjector<GetBackPasswordActivity> getBackPasswordActivityMembersInjector;

  private DaggerGetBackPasswordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck makes the module's presenter method run only once per component, so two
    // activities injected through the same component would receive the same presenter.
    this.provideGetBackPasswordPresenterProvider =
        DoubleCheck.provider(
            GetBackPasswordModule_ProvideGetBackPasswordPresenterFactory.create(
                builder.getBackPasswordModule));

    // The injector is built after the provider is assigned, because it keeps the provider
    // reference it receives here.
    this.getBackPasswordActivityMembersInjector =
        GetBackPasswordActivity_MembersInjector.create(provideGetBackPasswordPresenterProvider);
  }

  @Override
  public void inject(GetBackPasswordActivity getBackPassword) {
    getBackPasswordActivityMembersInjector.injectMembers(getBackPassword);
  }

  public static final class Builder {
    private GetBackPasswordModule getBackPasswordModule;

    private Builder() {}

    public GetBackPasswordComponent build() {
      // Without a module the factory above would read a null builder field, so build fails early
      // with the module's class name.
      if (getBackPasswordModule == null) {
        throw new IllegalStateException(
            GetBackPasswordModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerGetBackPasswordComponent(this);
    }

    public Builder getBackPasswordModule(GetBackPasswordModule getBackPasswordModule) {
      // checkNotNull rejects a null module at the point it is set, before build is ever reached.
      this.getBackPasswordModule = Preconditions.checkNotNull(getBackPasswordModule);
      return this;
    }
  }
}
