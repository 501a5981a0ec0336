/*
 * Wires a record sending activity from one SendRecordModule. initialize builds four DoubleCheck
 * providers for the adapter, presenter, refresh manager and image picker. Each provider creates
 * its object on the first get and returns the same one afterwards. The refresh manager is created
 * from the presenter and adapter providers, so all three objects the activity holds are linked.
 * Instances come from builder().sendRecordModule(m).build(), and inject fills an activity's fields
 * from the cached values.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.SendRecordModule;
import com.example.feng.mybabyonline.mvp.module.SendRecordModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.SendRecordModule_ProvideImagePickerFactory;
import com.example.feng.mybabyonline.mvp.module.SendRecordModule_ProvideSendRecordAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.SendRecordModule_ProvideSendRecordPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.SendRecordPresenter;
import com.example.feng.mybabyonline.support.adapter.SendRecordAdapter;
import com.example.feng.mybabyonline.ui.record.SendRecordActivity;
import com.example.feng.mybabyonline.ui.record.SendRecordActivity_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSendRecordComponent implements SendRecordComponent {
  private Provider<SendRecordAdapter> provideSendRecordAdapterProvider;

  private Provider<SendRecordPresenter> provideSendRecordPresenterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private Provider<ImagePicker> provideImagePickerProvider;

  private MembersInjector<SendRecordActivity> sendRecordActivityMembersInjector;

  /**
   * Private, so the only path is Builder.build, which has already checked sendRecordModule against
   * null.
   */
  private DaggerSendRecordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The refresh manager step reads the adapter and presenter provider fields, so those two
   * assignments must stay above it or it receives null.
   */
  private void initialize(final Builder builder) {
    this.provideSendRecordAdapterProvider =
        DoubleCheck.provider(
            SendRecordModule_ProvideSendRecordAdapterFactory.create(builder.sendRecordModule));

    this.provideSendRecordPresenterProvider =
        DoubleCheck.provider(
            SendRecordModule_ProvideSendRecordPresenterFactory.create(builder.sendRecordModule));

    // Depends on the module plus the two providers above. Its first get pulls the presenter and
    // adapter from them, and that manager is then kept.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            SendRecordModule_ProvideFRefreshManagerFactory.create(
                builder.sendRecordModule,
                provideSendRecordPresenterProvider,
                provideSendRecordAdapterProvider));

    this.provideImagePickerProvider =
        DoubleCheck.provider(
            SendRecordModule_ProvideImagePickerFactory.create(builder.sendRecordModule));

    // Built after every provider it is handed. It calls get on them only inside injectMembers.
    this.sendRecordActivityMembersInjector =
        SendRecordActivity_MembersInjector.create(
            provideSendRecordAdapterProvider,
            provideSendRecordPresenterProvider,
            provideFRefreshManagerProvider,
            provideImagePickerProvider);
  }

  @Override
  public void inject(SendRecordActivity sendRecordActivity) {
    // A second activity injected from the same component receives identical adapter, presenter,
    // manager and picker instances.
    sendRecordActivityMembersInjector.injectMembers(sendRecordActivity);
  }

  public static final class Builder {
    private SendRecordModule sendRecordModule;

    private Builder() {}

    public SendRecordComponent build() {
      // A missing module is reported here as IllegalStateException with SendRecordModule's
      // canonical name.
      if (sendRecordModule == null) {
        throw new IllegalStateException(SendRecordModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSendRecordComponent(this);
    }

    public Builder sendRecordModule(SendRecordModule sendRecordModule) {
      // Null fails immediately with NullPointerException. The last non-null module set is the one
      // build uses.
      this.sendRecordModule = Preconditions.checkNotNull(sendRecordModule);
      return this;
    }
  }
}
