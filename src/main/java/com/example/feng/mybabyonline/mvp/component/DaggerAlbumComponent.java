/*
 * Wires AlbumFragment to an adapter, a presenter and an FRefreshManager, all taken from one
 * AlbumModule that the Builder must receive before build. Each binding is cached by DoubleCheck,
 * so a component hands out one instance per binding. The refresh manager factory takes the adapter
 * and presenter providers, so they are created before it, and the members injector is created last
 * from all three.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.AlbumModule;
import com.example.feng.mybabyonline.mvp.module.AlbumModule_ProvideAlbumAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.AlbumModule_ProvideAlbumPresenterFactory;
import com.example.feng.mybabyonline.mvp.module.AlbumModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.presenter.AlbumPresenter;
import com.example.feng.mybabyonline.support.adapter.AlbumAdapter;
import com.example.feng.mybabyonline.ui.album.AlbumFragment;
import com.example.feng.mybabyonline.ui.album.AlbumFragment_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAlbumComponent implements AlbumComponent {
  private MembersInjector<AlbumFragment> albumFragmentMembersInjector;

  private Provider<AlbumAdapter> provideAlbumAdapterProvider;

  private Provider<AlbumPresenter> provideAlbumPresenterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private DaggerAlbumComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: the refresh manager and injector read fields set above them,
   * which are still null until assigned.
   */
  private void initialize(final Builder builder) {

    this.provideAlbumAdapterProvider =
        DoubleCheck.provider(AlbumModule_ProvideAlbumAdapterFactory.create(builder.albumModule));

    this.provideAlbumPresenterProvider =
        DoubleCheck.provider(AlbumModule_ProvideAlbumPresenterFactory.create(builder.albumModule));

    // The presenter is passed before the adapter here, while the injector below takes the adapter
    // first. Arguments are positional, so each list follows its own create signature.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            AlbumModule_ProvideFRefreshManagerFactory.create(
                builder.albumModule, provideAlbumPresenterProvider, provideAlbumAdapterProvider));

    this.albumFragmentMembersInjector =
        AlbumFragment_MembersInjector.create(
            provideAlbumAdapterProvider,
            provideAlbumPresenterProvider,
            provideFRefreshManagerProvider);
  }

  /**
   * The injector sets the fragment's fields from the cached providers. Repeated calls on one
   * component reuse the same objects.
   */
  @Override
  public void inject(AlbumFragment albumFragment) {
    albumFragmentMembersInjector.injectMembers(albumFragment);
  }

  public static final class Builder {
    private AlbumModule albumModule;

    private Builder() {}

    public AlbumComponent build() {
      // Building without calling albumModule fails here with IllegalStateException, not later
      // during injection.
      if (albumModule == null) {
        throw new IllegalStateException(AlbumModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlbumComponent(this);
    }

    /**
     * A null module throws at once through checkNotNull. A later call overwrites the earlier one.
     */
    public Builder albumModule(AlbumModule albumModule) {
      this.albumModule = Preconditions.checkNotNull(albumModule);
      return this;
    }
  }
}
