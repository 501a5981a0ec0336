/*
 * Supplies a JoinClassActivity with its presenter, taken from one JoinClassModule. A caller gets a
 * Builder, sets the module and calls build, which runs initialize once. That creates a caching
 * presenter provider and a members injector holding it, and inject hands each activity to the
 * injector.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.JoinClassModule;
import com.example.feng.mybabyonline.mvp.module.JoinClassModule_ProvideJoinClassPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.JoinClassPresenter;
import com.example.feng.mybabyonline.ui.user.JoinClassActivity;
import com.example.feng.mybabyonline.ui.user.JoinClassActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerJoinClassComponent implements JoinClassComponent {
  private Provider<JoinClassPresenter> provideJoinClassPresenterProvider;

  private MembersInjector<JoinClassActivity> joinClassActivityMembersInjector;

  private DaggerJoinClassComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first presenter, so every activity injected through this component
    // receives the same instance.
    this.provideJoinClassPresenterProvider =
        DoubleCheck.provider(
            JoinClassModule_ProvideJoinClassPresenterFactory.create(builder.joinClassModule));

    // The injector must be created after the provider is assigned, since it stores the provider
    // reference passed here.
    this.joinClassActivityMembersInjector =
        JoinClassActivity_MembersInjector.create(provideJoinClassPresenterProvider);
  }

  @Override
  public void inject(JoinClassActivity joinClass) {
    joinClassActivityMembersInjector.injectMembers(joinClass);
  }

  public static final class Builder {
    private JoinClassModule joinClassModule;

    private Builder() {}

    public JoinClassComponent build() {
      // The factory reads builder.joinClassModule, so build refuses to continue while it is unset.
      if (joinClassModule == null) {
        throw new IllegalStateException(JoinClassModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerJoinClassComponent(this);
    }

    public Builder joinClassModule(JoinClassModule joinClassModule) {
      // A null module is rejected here by checkNotNull instead of reaching build.
      this.joinClassModule = Preconditions.checkNotNull(joinClassModule);
      return this;
    }
  }
}
