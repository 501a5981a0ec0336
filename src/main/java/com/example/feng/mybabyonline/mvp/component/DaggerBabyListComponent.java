/*
 * Builds the object graph for BabyListActivity from one BabyListModule. The Builder must hold the
 * module before build, and initialize turns the module's factories into providers cached by
 * DoubleCheck. The FRefreshManager is made from the presenter and adapter providers, and the
 * members injector from all three, so their creation order is fixed.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.BabyListModule;
import com.example.feng.mybabyonline.mvp.module.BabyListModule_ProvideBabyListAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.BabyListModule_ProvideBabyListPresenterFactory;
import com.example.feng.mybabyonline.mvp.module.BabyListModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.presenter.BabyListPresenter;
import com.example.feng.mybabyonline.support.adapter.BabyListAdapter;
import com.example.feng.mybabyonline.ui.user.BabyListActivity;
import com.example.feng.mybabyonline.ui.user.BabyListActivity_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBabyListComponent implements BabyListComponent {
  private MembersInjector<BabyListActivity> babyListActivityMembersInjector;

  private Provider<BabyListAdapter> provideBabyListAdapterProvider;

  private Provider<BabyListPresenter> provideBabyListPresenterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private DaggerBabyListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Adapter and presenter providers must be assigned before the refresh manager and injector,
   * which read these fields. Otherwise a null would reach the factories.
   */
  private void initialize(final Builder builder) {

    this.provideBabyListAdapterProvider =
        DoubleCheck.provider(
            BabyListModule_ProvideBabyListAdapterFactory.create(builder.babyListModule));

    this.provideBabyListPresenterProvider =
        DoubleCheck.provider(
            BabyListModule_ProvideBabyListPresenterFactory.create(builder.babyListModule));

    // Because the inputs are the cached providers, asking for the refresh manager also creates the
    // presenter and adapter if they do not exist yet. inject then reuses those same instances.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            BabyListModule_ProvideFRefreshManagerFactory.create(
                builder.babyListModule,
                provideBabyListPresenterProvider,
                provideBabyListAdapterProvider));

    this.babyListActivityMembersInjector =
        BabyListActivity_MembersInjector.create(
            provideBabyListAdapterProvider,
            provideBabyListPresenterProvider,
            provideFRefreshManagerProvider);
  }

  /**
   * Each call fills the activity's fields from the component's providers. Every call on one
   * component gets the same instances.
   */
  @Override
  public void inject(BabyListActivity babyListActivity) {
    babyListActivityMembersInjector.injectMembers(babyListActivity);
  }

  public static final class Builder {
    private BabyListModule babyListModule;

    private Builder() {}

    public BabyListComponent build() {
      // A missing module is caught here and reported by class name.
      if (babyListModule == null) {
        throw new IllegalStateException(BabyListModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerBabyListComponent(this);
    }

    /**
     * Null throws at once through checkNotNull. Calling this again replaces the stored module.
     */
    public Builder babyListModule(BabyListModule babyListModule) {
      this.babyListModule = Preconditions.checkNotNull(babyListModule);
      return this;
    }
  }
}
