/*
 * Implements AddAlbumPhotoComponent. The Builder must be given an AddAlbumPhotoModule before
 * build(). initialize wraps each of the module's four factories (adapter, presenter, refresh
 * manager, image picker) in a caching provider. The refresh-manager factory depends on the
 * presenter and adapter providers, so those two are assigned before it. All four providers are
 * then passed to the activity's members injector, which inject uses to fill an
 * AddAlbumPhotoActivity.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.AddAlbumPhotoModule;
import com.example.feng.mybabyonline.mvp.module.AddAlbumPhotoModule_ProvideAddAlbumPhotoAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.AddAlbumPhotoModule_ProvideAddAlbumPhotoPresenterFactory;
import com.example.feng.mybabyonline.mvp.module.AddAlbumPhotoModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.AddAlbumPhotoModule_ProvideImagePickerFactory;
import com.example.feng.mybabyonline.mvp.presenter.AddAlbumPhotoPresenter;
import com.example.feng.mybabyonline.support.adapter.AddAlbumPhotoAdapter;
import com.example.feng.mybabyonline.ui.album.AddAlbumPhotoActivity;
import com.example.feng.mybabyonline.ui.album.AddAlbumPhotoActivity_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddAlbumPhotoComponent implements AddAlbumPhotoComponent {
  private Provider<AddAlbumPhotoAdapter> provideAddAlbumPhotoAdapterProvider;
  private Provider<AddAlbumPhotoPresenter> provideAddAlbumPhotoPresenterProvider;
  private Provider<FRefreshManager> provideFRefreshManagerProvider;
  private Provider<ImagePicker> provideImagePickerProvider;
  private MembersInjector<AddAlbumPhotoActivity> addAlbumPhotoActivityMembersInjector;
  private DaggerAddAlbumPhotoComponent(Builder builder) {  
    initialize(builder);
  }
  public static Builder builder() {  
    return new Builder();
  }
  private void initialize(final Builder builder) {  
    // Each DoubleCheck provider creates its object once per component and then returns that same
    // instance on every request.
    this.provideAddAlbumPhotoAdapterProvider =
        DoubleCheck.provider(
            AddAlbumPhotoModule_ProvideAddAlbumPhotoAdapterFactory.create(
                builder.addAlbumPhotoModule));
    this.provideAddAlbumPhotoPresenterProvider =
        DoubleCheck.provider(
            AddAlbumPhotoModule_ProvideAddAlbumPhotoPresenterFactory.create(
                builder.addAlbumPhotoModule));
    // The presenter and adapter providers must already be set at this point, because this call
    // captures them. Since both are cached, the refresh manager receives the same presenter and
    // adapter instances that get injected into the activity.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            AddAlbumPhotoModule_ProvideFRefreshManagerFactory.create(
                builder.addAlbumPhotoModule,
                provideAddAlbumPhotoPresenterProvider,
                provideAddAlbumPhotoAdapterProvider));
    this.provideImagePickerProvider =
        DoubleCheck.provider(
            AddAlbumPhotoModule_ProvideImagePickerFactory.create(
                builder.addAlbumPhotoModule));
    // The injector takes the providers in the order adapter, presenter, refresh manager, image
    // picker, and that order has to match what the injector expects.
    this.addAlbumPhotoActivityMembersInjector =
        AddAlbumPhotoActivity_MembersInjector.create(
            provideAddAlbumPhotoAdapterProvider,
            provideAddAlbumPhotoPresenterProvider,
            provideFRefreshManagerProvider,
            provideImagePickerProvider);
  }
  @Override
  public void inject(AddAlbumPhotoActivity activity) {  
    addAlbumPhotoActivityMembersInjector.injectMembers(activity);
  }
  public static final class Builder {
    private AddAlbumPhotoModule addAlbumPhotoModule;
    private Builder() {  
    }
    public AddAlbumPhotoComponent build() {  
      // Stops with an exception at build time when the module was never supplied, instead of
      // failing later inside a factory.
      if (addAlbumPhotoModule == null) {  
        throw new IllegalStateException(AddAlbumPhotoModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddAlbumPhotoComponent(this);
    }
    public Builder addAlbumPhotoModule(AddAlbumPhotoModule addAlbumPhotoModule) {  
      // Rejects null right away, so build() only needs to detect a setter that was never called.
      this.addAlbumPhotoModule = Preconditions.checkNotNull(addAlbumPhotoModule);
      return this;
    }
  }
}
