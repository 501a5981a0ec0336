/*
 * Wires SettingActivity from a required SettingModule. build checks that the module was set, and
 * the constructor runs initialize once. initialize turns the module's presenter and image-picker
 * factories into caching providers, then creates the members injector over both. inject does no
 * setup of its own; it passes the activity to that injector.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.SettingModule;
import com.example.feng.mybabyonline.mvp.module.SettingModule_ProvideImagePickerFactory;
import com.example.feng.mybabyonline.mvp.module.SettingModule_ProvideSettingPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.SettingPresenter;
import com.example.feng.mybabyonline.ui.init.SettingActivity;
import com.example.feng.mybabyonline.ui.init.SettingActivity_MembersInjector;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SettingActivity with a presenter and an image picker, each cached through DoubleCheck,
 * so there is one of each per component.
 */
@SuppressWarnings("unchecked")
public final class DaggerSettingComponent implements SettingComponent {
  private Provider<SettingPresenter> provideSettingPresenterProvider;

  private Provider<ImagePicker> provideImagePickerProvider;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  /**
   * All provider wiring happens here, at construction; the component holds no other state that
   * inject could change.
   */
  private DaggerSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideSettingPresenterProvider =
        DoubleCheck.provider(
            SettingModule_ProvideSettingPresenterFactory.create(builder.settingModule));

    // The picker provider does not depend on the presenter provider. The two factories share only
    // the module instance, so these first two assignments could swap places.
    this.provideImagePickerProvider =
        DoubleCheck.provider(SettingModule_ProvideImagePickerFactory.create(builder.settingModule));

    // Last, since it captures both provider fields.
    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(
            provideSettingPresenterProvider, provideImagePickerProvider);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    settingActivityMembersInjector.injectMembers(settingActivity);
  }

  public static final class Builder {
    private SettingModule settingModule;

    private Builder() {}

    /**
     * Throws IllegalStateException if settingModule(...) was never set.
     */
    public SettingComponent build() {
      if (settingModule == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    public Builder settingModule(SettingModule settingModule) {
      // Preconditions.checkNotNull throws NullPointerException for a null module. A null therefore
      // fails at this call rather than at build, and build's IllegalStateException only means the
      // setter was skipped.
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }
  }
}
