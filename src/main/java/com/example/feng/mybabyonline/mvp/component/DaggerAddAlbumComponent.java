/*
 * Implements AddAlbumComponent. The Builder must be given an AddAlbumModule before build(). The
 * constructor then wraps the module's presenter factory in a caching provider and passes that
 * provider to the activity's members injector. Each inject call then sets the activity's presenter
 * from that provider.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.AddAlbumModule;
import com.example.feng.mybabyonline.mvp.module.AddAlbumModule_ProvideAddAlbumPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.AddAlbumPresenter;
import com.example.feng.mybabyonline.ui.album.AddAlbumActivity;
import com.example.feng.mybabyonline.ui.album.AddAlbumActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddAlbumComponent implements AddAlbumComponent {
  private Provider<AddAlbumPresenter> provideAddAlbumPresenterProvider;
  private MembersInjector<AddAlbumActivity> addAlbumActivityMembersInjector;
  private DaggerAddAlbumComponent(Builder builder) {  
    initialize(builder);
  }
  public static Builder builder() {  
    return new Builder();
  }
  private void initialize(final Builder builder) {  
    // DoubleCheck.provider builds the presenter on first request and then returns that same
    // instance on every later request. Every activity injected through one component instance
    // therefore shares one presenter.
    this.provideAddAlbumPresenterProvider =
        DoubleCheck.provider(
            AddAlbumModule_ProvideAddAlbumPresenterFactory.create(builder.addAlbumModule));
    this.addAlbumActivityMembersInjector =
        AddAlbumActivity_MembersInjector.create(provideAddAlbumPresenterProvider);
  }
  @Override
  public void inject(AddAlbumActivity activity) {  
    addAlbumActivityMembersInjector.injectMembers(activity);
  }
  public static final class Builder {
    private AddAlbumModule addAlbumModule;
    private Builder() {  
    }
    public AddAlbumComponent build() {  
      // Stops with an exception here, at build time, when the module was never supplied. Without
      // this check the failure would only show up later, inside the factory.
      if (addAlbumModule == null) {  
        throw new IllegalStateException(AddAlbumModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddAlbumComponent(this);
    }
    public Builder addAlbumModule(AddAlbumModule addAlbumModule) {  
      // Rejects null right away, so a later null can only come from never calling this setter.
      this.addAlbumModule = Preconditions.checkNotNull(addAlbumModule);
      return this;
    }
  }
}
