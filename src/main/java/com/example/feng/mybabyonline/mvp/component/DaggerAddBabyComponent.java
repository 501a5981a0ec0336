/*
 * Implements AddBabyComponent. The Builder must be given an AddBabyModule before build().
 * initialize wraps the module's presenter and image-picker factories in caching providers and
 * passes both to the activity's members injector. Each inject call fills an AddBabyActivity from
 * those providers, so every activity injected through one component instance gets the same
 * presenter and the same picker.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.AddBabyModule;
import com.example.feng.mybabyonline.mvp.module.AddBabyModule_ProvideAddBabyPresenterFactory;
import com.example.feng.mybabyonline.mvp.module.AddBabyModule_ProvideImagePickerFactory;
import com.example.feng.mybabyonline.mvp.presenter.AddBabyPresenter;
import com.example.feng.mybabyonline.ui.init.AddBabyActivity;
import com.example.feng.mybabyonline.ui.init.AddBabyActivity_MembersInjector;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddBabyComponent implements AddBabyComponent {
  private Provider<AddBabyPresenter> provideAddBabyPresenterProvider;
  private Provider<ImagePicker> provideImagePickerProvider;
  private MembersInjector<AddBabyActivity> addBabyActivityMembersInjector;
  private DaggerAddBabyComponent(Builder builder) {  
    initialize(builder);
  }
  public static Builder builder() {  
    return new Builder();
  }
  private void initialize(final Builder builder) {  
    // DoubleCheck.provider creates the presenter on first request and keeps returning that
    // instance afterwards. The image-picker provider below is cached the same way.
    this.provideAddBabyPresenterProvider =
        DoubleCheck.provider(
            AddBabyModule_ProvideAddBabyPresenterFactory.create(builder.addBabyModule));
    this.provideImagePickerProvider =
        DoubleCheck.provider(AddBabyModule_ProvideImagePickerFactory.create(builder.addBabyModule));
    // The presenter provider comes before the image-picker provider here, and that order has to
    // match what the injector expects.
    this.addBabyActivityMembersInjector =
        AddBabyActivity_MembersInjector.create(
            provideAddBabyPresenterProvider, provideImagePickerProvider);
  }
  @Override
  public void inject(AddBabyActivity activity) {  
    addBabyActivityMembersInjector.injectMembers(activity);
  }
  public static final class Builder {
    private AddBabyModule addBabyModule;
    private Builder() {  
    }
    public AddBabyComponent build() {  
      // Stops with an exception at build time when the module was never supplied, instead of
      // failing later when a factory needs it.
      if (addBabyModule == null) {  
        throw new IllegalStateException(AddBabyModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddBabyComponent(this);
    }
    public Builder addBabyModule(AddBabyModule addBabyModule) {  
      this.addBabyModule = Preconditions.checkNotNull(addBabyModule);
      return this;
    }
  }
}
