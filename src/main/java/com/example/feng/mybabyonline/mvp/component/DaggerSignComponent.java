/*
 * Wires a sign activity from one SignModule: a DoubleCheck provider creates the presenter on its
 * first get, and inject hands that cached presenter to the activity. Use
 * builder().signModule(m).build() before inject.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.SignModule;
import com.example.feng.mybabyonline.mvp.module.SignModule_ProvideSignPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.SignPresenter;
import com.example.feng.mybabyonline.ui.init.SignActivity;
import com.example.feng.mybabyonline.ui.init.SignActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSignComponent implements SignComponent {
  private Provider<SignPresenter> provideSignPresenterProvider;

  private MembersInjector<SignActivity> signActivityMembersInjector;

  /**
   * Only Builder.build calls this, after it has checked signModule.
   */
  private DaggerSignComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideSignPresenterProvider =
        DoubleCheck.provider(SignModule_ProvideSignPresenterFactory.create(builder.signModule));

    // Calls get on the presenter provider only when injectMembers runs.
    this.signActivityMembersInjector =
        SignActivity_MembersInjector.create(provideSignPresenterProvider);
  }

  @Override
  public void inject(SignActivity signActivity) {
    // Every injected activity gets the same presenter instance from this component.
    signActivityMembersInjector.injectMembers(signActivity);
  }

  public static final class Builder {
    private SignModule signModule;

    private Builder() {}

    public SignComponent build() {
      // build fails with IllegalStateException naming SignModule if the setter was not called.
      if (signModule == null) {
        throw new IllegalStateException(SignModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSignComponent(this);
    }

    public Builder signModule(SignModule signModule) {
      // A null module throws NullPointerException immediately.
      this.signModule = Preconditions.checkNotNull(signModule);
      return this;
    }
  }
}
