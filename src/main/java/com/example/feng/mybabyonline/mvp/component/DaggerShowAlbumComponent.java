/*
 * Wires an album viewing activity from one ShowAlbumModule. Three DoubleCheck providers supply the
 * adapter, the presenter and a refresh manager, each created on its first get and reused on later
 * gets. The refresh manager provider is fed the presenter and adapter providers, so the manager
 * drives the same adapter and presenter the activity is given. Get a component via
 * builder().showAlbumModule(m).build(), then call inject for each activity.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ShowAlbumModule;
import com.example.feng.mybabyonline.mvp.module.ShowAlbumModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.ShowAlbumModule_ProvideShowAlbumAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.ShowAlbumModule_ProvideShowAlbumPresenterFactory;
import com.example.feng.mybabyonline.mvp.presenter.ShowAlbumPresenter;
import com.example.feng.mybabyonline.support.adapter.ShowAlbumAdapter;
import com.example.feng.mybabyonline.ui.album.ShowAlbumActivity;
import com.example.feng.mybabyonline.ui.album.ShowAlbumActivity_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerShowAlbumComponent implements ShowAlbumComponent {
  private Provider<ShowAlbumAdapter> provideShowAlbumAdapterProvider;

  private Provider<ShowAlbumPresenter> provideShowAlbumPresenterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private MembersInjector<ShowAlbumActivity> showAlbumActivityMembersInjector;

  /**
   * Private: only Builder.build constructs one, after the null check on showAlbumModule.
   */
  private DaggerShowAlbumComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapter and presenter providers come first because the refresh manager factory takes them
   * as arguments. If they were assigned later, it would capture nulls.
   */
  private void initialize(final Builder builder) {
    this.provideShowAlbumAdapterProvider =
        DoubleCheck.provider(
            ShowAlbumModule_ProvideShowAlbumAdapterFactory.create(builder.showAlbumModule));

    this.provideShowAlbumPresenterProvider =
        DoubleCheck.provider(
            ShowAlbumModule_ProvideShowAlbumPresenterFactory.create(builder.showAlbumModule));

    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            ShowAlbumModule_ProvideFRefreshManagerFactory.create(
                builder.showAlbumModule,
                provideShowAlbumPresenterProvider,
                provideShowAlbumAdapterProvider));

    // Receives all three providers and asks each for its value when injectMembers runs.
    this.showAlbumActivityMembersInjector =
        ShowAlbumActivity_MembersInjector.create(
            provideShowAlbumAdapterProvider,
            provideShowAlbumPresenterProvider,
            provideFRefreshManagerProvider);
  }

  @Override
  public void inject(ShowAlbumActivity showAlbumActivity) {
    // Cached values mean that injecting more than once gives the activity, or another activity,
    // the same three instances.
    showAlbumActivityMembersInjector.injectMembers(showAlbumActivity);
  }

  public static final class Builder {
    private ShowAlbumModule showAlbumModule;

    private Builder() {}

    public ShowAlbumComponent build() {
      // Throws IllegalStateException naming ShowAlbumModule when build runs before showAlbumModule
      // has been set.
      if (showAlbumModule == null) {
        throw new IllegalStateException(ShowAlbumModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerShowAlbumComponent(this);
    }

    public Builder showAlbumModule(ShowAlbumModule showAlbumModule) {
      // NullPointerException for a null argument. A repeated call replaces the earlier module.
      this.showAlbumModule = Preconditions.checkNotNull(showAlbumModule);
      return this;
    }
  }
}
