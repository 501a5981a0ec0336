/*
 * Wires the single presenter that VideoGroundPageFragment needs. The Builder must receive a
 * VideoGroundPageModule before build(), and the private constructor runs initialize() to turn the
 * module's factory into a cached provider. inject() passes that provider's presenter into the
 * fragment, so every fragment injected through one component instance gets the same presenter
 * object.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.VideoGroundPageModule;
import com.example.feng.mybabyonline.mvp.module.VideoGroundPageModule_ProvideVideoGroundPagePresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPagePresenter;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundPageFragment;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundPageFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoGroundPageComponent implements VideoGroundPageComponent {
  private Provider<VideoGroundPagePresenter> provideVideoGroundPagePresenterProvider;

  private MembersInjector<VideoGroundPageFragment> videoGroundPageFragmentMembersInjector;

  private DaggerVideoGroundPageComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck makes the module factory run at most once for this component; a new component
    // built with builder() gets its own new presenter.
    this.provideVideoGroundPagePresenterProvider =
        DoubleCheck.provider(
            VideoGroundPageModule_ProvideVideoGroundPagePresenterFactory.create(
                builder.videoGroundPageModule));

    // The injector is created after the provider because it holds a reference to it; creating it
    // first would hand it a null provider.
    this.videoGroundPageFragmentMembersInjector =
        VideoGroundPageFragment_MembersInjector.create(
            provideVideoGroundPagePresenterProvider);
  }

  @Override
  public void inject(VideoGroundPageFragment videoGroundPageFragment) {
    videoGroundPageFragmentMembersInjector.injectMembers(videoGroundPageFragment);
  }

  public static final class Builder {
    private VideoGroundPageModule videoGroundPageModule;

    private Builder() {}

    public VideoGroundPageComponent build() {
      // build() without a prior videoGroundPageModule() call fails here with IllegalStateException
      // naming the module class.
      if (videoGroundPageModule == null) {
        throw new IllegalStateException(
            VideoGroundPageModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoGroundPageComponent(this);
    }

    public Builder videoGroundPageModule(VideoGroundPageModule videoGroundPageModule) {
      // checkNotNull turns a null module into an immediate exception at the setter, so build()
      // only ever sees a missing module, never an explicit null.
      this.videoGroundPageModule = Preconditions.checkNotNull(videoGroundPageModule);
      return this;
    }
  }
}
