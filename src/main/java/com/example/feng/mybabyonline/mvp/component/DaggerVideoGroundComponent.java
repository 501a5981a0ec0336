/*
 * Wires the objects that VideoGroundFragment needs: a Builder collects a required
 * VideoGroundModule, build() checks it and calls the private constructor, and initialize() sets up
 * the providers. The presenter and adapter providers are wrapped in DoubleCheck, so one component
 * instance creates each of them once and reuses it. The refresh manager provider is built from the
 * module plus those two providers, so it gets the same presenter and adapter that the fragment
 * gets. inject() then hands all three to the fragment through the members injector.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.VideoGroundModule;
import com.example.feng.mybabyonline.mvp.module.VideoGroundModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.VideoGroundModule_ProvideVideoGroundAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.VideoGroundModule_ProvideVideoGroundPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.VideoGroundPresenter;
import com.example.feng.mybabyonline.support.adapter.VideoGroundAdapter;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundFragment;
import com.example.feng.mybabyonline.ui.videoground.VideoGroundFragment_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVideoGroundComponent implements VideoGroundComponent {
  private Provider<VideoGroundPresenter> provideVideoGroundPresenterProvider;

  private Provider<VideoGroundAdapter> provideVideoGroundAdapterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private MembersInjector<VideoGroundFragment> videoGroundFragmentMembersInjector;

  private DaggerVideoGroundComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck calls the module factory at most once per component and caches the result, so
    // every later get() returns that same presenter, even from several threads.
    this.provideVideoGroundPresenterProvider =
        DoubleCheck.provider(
            VideoGroundModule_ProvideVideoGroundPresenterFactory.create(builder.videoGroundModule));

    this.provideVideoGroundAdapterProvider =
        DoubleCheck.provider(
            VideoGroundModule_ProvideVideoGroundAdapterFactory.create(builder.videoGroundModule));

    // This provider must be created after the presenter and adapter providers, because it takes
    // them as arguments; in the other order it would capture null fields.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            VideoGroundModule_ProvideFRefreshManagerFactory.create(
                builder.videoGroundModule,
                provideVideoGroundPresenterProvider,
                provideVideoGroundAdapterProvider));

    // This is assigned last because the injector needs all three providers, and it reads them in
    // the same order that the fragment's fields are filled.
    this.videoGroundFragmentMembersInjector =
        VideoGroundFragment_MembersInjector.create(
            provideVideoGroundPresenterProvider,
            provideVideoGroundAdapterProvider,
            provideFRefreshManagerProvider);
  }

  @Override
  public void inject(VideoGroundFragment videoGroundFragment) {
    videoGroundFragmentMembersInjector.injectMembers(videoGroundFragment);
  }

  public static final class Builder {
    private VideoGroundModule videoGroundModule;

    private Builder() {}

    public VideoGroundComponent build() {
      // The module is required: calling build() without videoGroundModule() fails here with the
      // module's class name in the message, not later during injection.
      if (videoGroundModule == null) {
        throw new IllegalStateException(VideoGroundModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoGroundComponent(this);
    }

    public Builder videoGroundModule(VideoGroundModule videoGroundModule) {
      // A null argument is rejected at once by checkNotNull, so the builder never stores a null
      // module.
      this.videoGroundModule = Preconditions.checkNotNull(videoGroundModule);
      return this;
    }
  }
}
