/*
 * Wires the presenter for VideoPlayActivity. The Builder must be given a VideoPlayModule before
 * build(), and initialize() turns the module's presenter factory into a cached provider. inject()
 * then sets that presenter on the activity, and every injection through the same component
 * instance receives the same presenter.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.VideoPlayModule;
import com.example.feng.mybabyonline.mvp.module.VideoPlayModule_ProvideVideoPlayPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.VideoPlayPresenter;
import com.example.feng.mybabyonline.ui.classes.VideoPlayActivity;
import com.example.feng.mybabyonline.ui.classes.VideoPlayActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoPlayComponent implements VideoPlayComponent {
  private Provider<VideoPlayPresenter> provideVideoPlayPresenterProvider;

  private MembersInjector<VideoPlayActivity> videoPlayActivityMembersInjector;

  private DaggerVideoPlayComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first presenter that the factory makes, so this component never
    // creates a second one.
    this.provideVideoPlayPresenterProvider =
        DoubleCheck.provider(
            VideoPlayModule_ProvideVideoPlayPresenterFactory.create(builder.videoPlayModule));

    // This must follow the provider's assignment, because the injector keeps the provider it is
    // given.
    this.videoPlayActivityMembersInjector =
        VideoPlayActivity_MembersInjector.create(provideVideoPlayPresenterProvider);
  }

  @Override
  public void inject(VideoPlayActivity videoPlayActivity) {
    videoPlayActivityMembersInjector.injectMembers(videoPlayActivity);
  }

  public static final class Builder {
    private VideoPlayModule videoPlayModule;

    private Builder() {}

    public VideoPlayComponent build() {
      // Calling build() before videoPlayModule() ends here with IllegalStateException rather than
      // a failure later during injection.
      if (videoPlayModule == null) {
        throw new IllegalStateException(VideoPlayModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoPlayComponent(this);
    }

    public Builder videoPlayModule(VideoPlayModule videoPlayModule) {
      // checkNotNull rejects a null module immediately, so the stored module is never null.
      this.videoPlayModule = Preconditions.checkNotNull(videoPlayModule);
      return this;
    }
  }
}
