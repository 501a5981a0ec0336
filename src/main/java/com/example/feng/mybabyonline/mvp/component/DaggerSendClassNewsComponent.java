/*
 * Wires a class news sending activity from one SendClassNewsModule. Four DoubleCheck providers
 * supply an adapter, a presenter, a refresh manager and an image picker, and each value is built
 * on its first get and reused afterwards. The refresh manager factory is fed the presenter and
 * adapter providers, so it works with the same two objects that land in the activity. The image
 * picker depends only on the module. Use builder(), then sendClassNewsModule, then build, then
 * inject.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.SendClassNewsModule;
import com.example.feng.mybabyonline.mvp.module.SendClassNewsModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.SendClassNewsModule_ProvideImagePickerFactory;
import com.example.feng.mybabyonline.mvp.module.SendClassNewsModule_ProvideSendClassNewsAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.SendClassNewsModule_ProvideSendClassNewsPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.SendClassNewsPresenter;
import com.example.feng.mybabyonline.support.adapter.SendClassNewsAdapter;
import com.example.feng.mybabyonline.ui.classes.SendClassNewsActivity;
import com.example.feng.mybabyonline.ui.classes.SendClassNewsActivity_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSendClassNewsComponent implements SendClassNewsComponent {
  private Provider<SendClassNewsAdapter> provideSendClassNewsAdapterProvider;

  private Provider<SendClassNewsPresenter> provideSendClassNewsPresenterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private Provider<ImagePicker> provideImagePickerProvider;

  private MembersInjector<SendClassNewsActivity> sendClassNewsActivityMembersInjector;

  /**
   * Private: Builder.build calls it only after confirming the module is set.
   */
  private DaggerSendClassNewsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order carries a dependency. The adapter and presenter providers must exist before
   * the refresh manager line reads them as arguments, while the image picker line can go anywhere
   * before the injector.
   */
  private void initialize(final Builder builder) {
    this.provideSendClassNewsAdapterProvider =
        DoubleCheck.provider(
            SendClassNewsModule_ProvideSendClassNewsAdapterFactory.create(
                builder.sendClassNewsModule));

    this.provideSendClassNewsPresenterProvider =
        DoubleCheck.provider(
            SendClassNewsModule_ProvideSendClassNewsPresenterFactory.create(
                builder.sendClassNewsModule));

    // Combines the module with the two providers above. With DoubleCheck, later gets return the
    // manager built on the first get rather than a new one.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            SendClassNewsModule_ProvideFRefreshManagerFactory.create(
                builder.sendClassNewsModule,
                provideSendClassNewsPresenterProvider,
                provideSendClassNewsAdapterProvider));

    this.provideImagePickerProvider =
        DoubleCheck.provider(
            SendClassNewsModule_ProvideImagePickerFactory.create(builder.sendClassNewsModule));

    // The injector needs all four providers, so it is created after them. It resolves their values
    // only when injectMembers runs.
    this.sendClassNewsActivityMembersInjector =
        SendClassNewsActivity_MembersInjector.create(
            provideSendClassNewsAdapterProvider,
            provideSendClassNewsPresenterProvider,
            provideFRefreshManagerProvider,
            provideImagePickerProvider);
  }

  @Override
  public void inject(SendClassNewsActivity sendClassNewsActivity) {
    // Every activity injected through this component shares the same four cached objects.
    sendClassNewsActivityMembersInjector.injectMembers(sendClassNewsActivity);
  }

  public static final class Builder {
    private SendClassNewsModule sendClassNewsModule;

    private Builder() {}

    public SendClassNewsComponent build() {
      // build throws IllegalStateException naming SendClassNewsModule if the setter was skipped.
      if (sendClassNewsModule == null) {
        throw new IllegalStateException(
            SendClassNewsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSendClassNewsComponent(this);
    }

    public Builder sendClassNewsModule(SendClassNewsModule sendClassNewsModule) {
      // Rejects null with NullPointerException. Calling it again overwrites the earlier module,
      // and the builder is returned for chaining.
      this.sendClassNewsModule = Preconditions.checkNotNull(sendClassNewsModule);
      return this;
    }
  }
}
