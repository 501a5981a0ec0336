/*
 * Supplies AlbumListActivity with a list adapter, a presenter and an FRefreshManager drawn from a
 * single AlbumListModule. The Builder requires that module, the constructor calls initialize, and
 * inject passes the cached objects to the activity. DoubleCheck makes each provider build its
 * object on first request and return that instance afterwards. The refresh manager depends on the
 * presenter and adapter providers, so both are assigned before it.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.AlbumListModule;
import com.example.feng.mybabyonline.mvp.module.AlbumListModule_ProvideAlbumListAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.AlbumListModule_ProvideAlbumListPresenterFactory;
import com.example.feng.mybabyonline.mvp.module.AlbumListModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.presenter.AlbumListPresenter;
import com.example.feng.mybabyonline.support.adapter.AlbumListAdapter;
import com.example.feng.mybabyonline.ui.album.AlbumListActivity;
import com.example.feng.mybabyonline.ui.album.AlbumListActivity_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAlbumListComponent implements AlbumListComponent {
  private MembersInjector<AlbumListActivity> albumListActivityMembersInjector;

  private Provider<AlbumListAdapter> provideAlbumListAdapterProvider;

  private Provider<AlbumListPresenter> provideAlbumListPresenterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private DaggerAlbumListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory only captures the module and providers given to it; the module's provide methods
   * run later, when a provider is first asked for a value.
   */
  private void initialize(final Builder builder) {

    this.provideAlbumListAdapterProvider =
        DoubleCheck.provider(
            AlbumListModule_ProvideAlbumListAdapterFactory.create(builder.albumListModule));

    this.provideAlbumListPresenterProvider =
        DoubleCheck.provider(
            AlbumListModule_ProvideAlbumListPresenterFactory.create(builder.albumListModule));

    // Shares the adapter and presenter providers with the injector, so the refresh manager and the
    // activity see the same two instances.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            AlbumListModule_ProvideFRefreshManagerFactory.create(
                builder.albumListModule,
                provideAlbumListPresenterProvider,
                provideAlbumListAdapterProvider));

    // Built last because it needs the provider fields assigned above. Its arguments are
    // positional, adapter first, then presenter, then refresh manager.
    this.albumListActivityMembersInjector =
        AlbumListActivity_MembersInjector.create(
            provideAlbumListAdapterProvider,
            provideAlbumListPresenterProvider,
            provideFRefreshManagerProvider);
  }

  /**
   * Activities injected by one component share one adapter, one presenter and one refresh manager.
   * A new component gives new ones.
   */
  @Override
  public void inject(AlbumListActivity albumListActivity) {
    albumListActivityMembersInjector.injectMembers(albumListActivity);
  }

  public static final class Builder {
    private AlbumListModule albumListModule;

    private Builder() {}

    public AlbumListComponent build() {
      // Fails with the module's canonical class name when the setter was skipped.
      if (albumListModule == null) {
        throw new IllegalStateException(AlbumListModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlbumListComponent(this);
    }

    /**
     * Rejects null through checkNotNull and returns the builder for chaining.
     */
    public Builder albumListModule(AlbumListModule albumListModule) {
      this.albumListModule = Preconditions.checkNotNull(albumListModule);
      return this;
    }
  }
}
