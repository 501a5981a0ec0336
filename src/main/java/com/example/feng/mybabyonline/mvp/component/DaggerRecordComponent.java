/*
 * Wires a record fragment from a single RecordModule. The builder takes the module, the
 * constructor turns each module factory into a DoubleCheck provider, and inject copies the
 * providers' values into the fragment's fields. DoubleCheck makes each provider create its value
 * on the first get and return that same value on every later get. So the adapter, presenter,
 * refresh manager and image picker exist once per component and are shared by every fragment it
 * injects. The refresh manager is built from those same presenter and adapter instances. Call
 * builder(), then recordModule, then build, and only then inject.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.RecordModule;
import com.example.feng.mybabyonline.mvp.module.RecordModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.RecordModule_ProvideImagePickerFactory;
import com.example.feng.mybabyonline.mvp.module.RecordModule_ProvideRecordAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.RecordModule_ProvideRecordPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.RecordPresenter;
import com.example.feng.mybabyonline.support.adapter.RecordAdapter;
import com.example.feng.mybabyonline.ui.record.RecordFragment;
import com.example.feng.mybabyonline.ui.record.RecordFragment_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerRecordComponent implements RecordComponent {
  private Provider<RecordAdapter> provideRecordAdapterProvider;

  private Provider<RecordPresenter> provideRecordPresenterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private Provider<ImagePicker> provideImagePickerProvider;

  private MembersInjector<RecordFragment> recordFragmentMembersInjector;

  /**
   * Private, so an instance can come only from Builder.build, which has already rejected a missing
   * module.
   */
  private DaggerRecordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The refresh manager factory takes the presenter and adapter provider fields as arguments, so
   * those two fields must be assigned before it. If it were moved above them, it would capture
   * null providers.
   */
  private void initialize(final Builder builder) {
    this.provideRecordAdapterProvider =
        DoubleCheck.provider(RecordModule_ProvideRecordAdapterFactory.create(builder.recordModule));

    this.provideRecordPresenterProvider =
        DoubleCheck.provider(
            RecordModule_ProvideRecordPresenterFactory.create(builder.recordModule));

    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            RecordModule_ProvideFRefreshManagerFactory.create(
                builder.recordModule,
                provideRecordPresenterProvider,
                provideRecordAdapterProvider));

    this.provideImagePickerProvider =
        DoubleCheck.provider(
            RecordModule_ProvideImagePickerFactory.create(builder.recordModule));

    // Assigned last because it needs all four providers. It calls get on them when injectMembers
    // runs, not here.
    this.recordFragmentMembersInjector =
        RecordFragment_MembersInjector.create(
            provideRecordAdapterProvider,
            provideRecordPresenterProvider,
            provideFRefreshManagerProvider,
            provideImagePickerProvider);
  }

  @Override
  public void inject(RecordFragment recordFragment) {
    // The values are cached, so a second fragment injected from this component gets the same
    // adapter, presenter, manager and picker as the first.
    recordFragmentMembersInjector.injectMembers(recordFragment);
  }

  public static final class Builder {
    private RecordModule recordModule;

    private Builder() {}

    public RecordComponent build() {
      // Stops build with IllegalStateException, naming RecordModule, when recordModule was never
      // called.
      if (recordModule == null) {
        throw new IllegalStateException(RecordModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecordComponent(this);
    }

    public Builder recordModule(RecordModule recordModule) {
      // A null module fails here with NullPointerException instead of slipping through to build.
      this.recordModule = Preconditions.checkNotNull(recordModule);
      return this;
    }
  }
}
