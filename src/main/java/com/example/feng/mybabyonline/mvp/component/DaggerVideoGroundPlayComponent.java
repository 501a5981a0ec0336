/*
 * Wires the presenter for VideoGroundPlayActivity. The Builder stores a required
 * VideoGroundPlayModule, build() rejects a missing one, and initialize() wraps the module's
 * presenter factory in a cached provider. inject() fills the activity's field from that provider,
 * so repeated injections through one component instance share one presenter object.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.VideoGroundPlayModule;
import com.example.feng.mybabyonline.mvp.module.VideoGroundPlayModule_ProvideVideoGroundPlayPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPlayPresenter;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundPlayActivity;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundPlayActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoGroundPlayComponent implements VideoGroundPlayComponent {
  private Provider<VideoGroundPlayPresenter> provideVideoGroundPlayPresenterProvider;

  private MembersInjector<VideoGroundPlayActivity> videoGroundPlayActivityMembersInjector;

  private DaggerVideoGroundPlayComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Through DoubleCheck the factory runs only on the first get(), and later calls return the
    // cached presenter; this caching is per component instance, not app-wide.
    this.provideVideoGroundPlayPresenterProvider =
        DoubleCheck.provider(
            VideoGroundPlayModule_ProvideVideoGroundPlayPresenterFactory.create(
                builder.videoGroundPlayModule));

    // The injector needs the provider that was assigned just before; if the order were swapped it
    // would hold null and fail on injectMembers.
    this.videoGroundPlayActivityMembersInjector =
        VideoGroundPlayActivity_MembersInjector.create(
            provideVideoGroundPlayPresenterProvider);
  }

  @Override
  public void inject(VideoGroundPlayActivity videoGroundPlayActivity) {
    videoGroundPlayActivityMembersInjector.injectMembers(videoGroundPlayActivity);
  }

  public static final class Builder {
    private VideoGroundPlayModule videoGroundPlayModule;

    private Builder() {}

    public VideoGroundPlayComponent build() {
      // The module has no default: if videoGroundPlayModule() was never called, build() throws
      // IllegalStateException with the module's class name.
      if (videoGroundPlayModule == null) {
        throw new IllegalStateException(
            VideoGroundPlayModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoGroundPlayComponent(this);
    }

    public Builder videoGroundPlayModule(VideoGroundPlayModule videoGroundPlayModule) {
      // A null module is refused by checkNotNull at this point, so the setter returns only after
      // storing a non-null value.
      this.videoGroundPlayModule = Preconditions.checkNotNull(videoGroundPlayModule);
      return this;
    }
  }
}
