/*
 * Wires a baby profile update activity from one UpdateBabyModule. Two independent DoubleCheck
 * providers supply a presenter and an image picker, and each creates its object on the first get
 * and reuses it afterwards. inject copies both cached values into the activity's fields. Obtain
 * the component through builder().updateBabyModule(m).build().
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.UpdateBabyModule;
import com.example.feng.mybabyonline.mvp.module.UpdateBabyModule_ProvideImagePickerFactory;
import com.example.feng.mybabyonline.mvp.module.UpdateBabyModule_ProvideUpdateBabyPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.UpdateBabyPresenter;
import com.example.feng.mybabyonline.ui.user.UpdateBabyActivity;
import com.example.feng.mybabyonline.ui.user.UpdateBabyActivity_MembersInjector;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerUpdateBabyComponent implements UpdateBabyComponent {
  private Provider<UpdateBabyPresenter> provideUpdateBabyPresenterProvider;

  private Provider<ImagePicker> provideImagePickerProvider;

  private MembersInjector<UpdateBabyActivity> updateBabyActivityMembersInjector;

  /**
   * Private: Builder.build reaches it only after verifying the module is present.
   */
  private DaggerUpdateBabyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter and image picker providers take only the module, so their relative order does
   * not matter. Both must still precede the injector line.
   */
  private void initialize(final Builder builder) {
    this.provideUpdateBabyPresenterProvider =
        DoubleCheck.provider(
            UpdateBabyModule_ProvideUpdateBabyPresenterFactory.create(builder.updateBabyModule));

    this.provideImagePickerProvider =
        DoubleCheck.provider(
            UpdateBabyModule_ProvideImagePickerFactory.create(builder.updateBabyModule));

    // Built from the two providers. It calls get on each inside injectMembers, not at this point.
    this.updateBabyActivityMembersInjector =
        UpdateBabyActivity_MembersInjector.create(
            provideUpdateBabyPresenterProvider, provideImagePickerProvider);
  }

  @Override
  public void inject(UpdateBabyActivity updateBabyActivity) {
    // Injecting several activities from one component shares the same presenter and picker between
    // them.
    updateBabyActivityMembersInjector.injectMembers(updateBabyActivity);
  }

  public static final class Builder {
    private UpdateBabyModule updateBabyModule;

    private Builder() {}

    public UpdateBabyComponent build() {
      // Skipping updateBabyModule makes build throw IllegalStateException with UpdateBabyModule's
      // canonical name.
      if (updateBabyModule == null) {
        throw new IllegalStateException(UpdateBabyModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUpdateBabyComponent(this);
    }

    public Builder updateBabyModule(UpdateBabyModule updateBabyModule) {
      // Null is rejected with NullPointerException, and a later call replaces the earlier module.
      this.updateBabyModule = Preconditions.checkNotNull(updateBabyModule);
      return this;
    }
  }
}
