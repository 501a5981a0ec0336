/*
 * Provides ClassListActivity with a ClassListAdapter, a ClassListPresenter and an FRefreshManager,
 * all from one ClassListModule. The Builder collects that module, the constructor wires providers,
 * and inject hands the objects to the activity. DoubleCheck caches each provider's first result,
 * so one component yields a single instance per binding. The refresh manager needs the presenter
 * and adapter providers, and the injector needs all three, so initialize assigns them in that
 * order.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ClassListModule;
import com.example.feng.mybabyonline.mvp.module.ClassListModule_ProvideClassListAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.ClassListModule_ProvideClassListPresenterFactory;
import com.example.feng.mybabyonline.mvp.module.ClassListModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.presenter.ClassListPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassListAdapter;
import com.example.feng.mybabyonline.ui.user.ClassListActivity;
import com.example.feng.mybabyonline.ui.user.ClassListActivity_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassListComponent implements ClassListComponent {
  private MembersInjector<ClassListActivity> classListActivityMembersInjector;

  private Provider<ClassListAdapter> provideClassListAdapterProvider;

  private Provider<ClassListPresenter> provideClassListPresenterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private DaggerClassListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called only from the constructor, after build has checked that the module is present. This
   * step does not check again for a null module.
   */
  private void initialize(final Builder builder) {

    this.provideClassListAdapterProvider =
        DoubleCheck.provider(
            ClassListModule_ProvideClassListAdapterFactory.create(builder.classListModule));

    this.provideClassListPresenterProvider =
        DoubleCheck.provider(
            ClassListModule_ProvideClassListPresenterFactory.create(builder.classListModule));

    // Takes the module plus the two cached providers, so the refresh manager and the activity
    // share one presenter and one adapter.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            ClassListModule_ProvideFRefreshManagerFactory.create(
                builder.classListModule,
                provideClassListPresenterProvider,
                provideClassListAdapterProvider));

    // Arguments go in by position: adapter, presenter, refresh manager. They must line up with the
    // create parameters.
    this.classListActivityMembersInjector =
        ClassListActivity_MembersInjector.create(
            provideClassListAdapterProvider,
            provideClassListPresenterProvider,
            provideFRefreshManagerProvider);
  }

  /**
   * Reusing one component for several activities gives them shared objects. A fresh component is
   * needed for fresh ones.
   */
  @Override
  public void inject(ClassListActivity classListActivity) {
    classListActivityMembersInjector.injectMembers(classListActivity);
  }

  public static final class Builder {
    private ClassListModule classListModule;

    private Builder() {}

    public ClassListComponent build() {
      // Reports the missing module by canonical class name instead of failing later with a null.
      if (classListModule == null) {
        throw new IllegalStateException(ClassListModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassListComponent(this);
    }

    /**
     * Null is rejected at once. The builder is returned so build can be chained.
     */
    public Builder classListModule(ClassListModule classListModule) {
      this.classListModule = Preconditions.checkNotNull(classListModule);
      return this;
    }
  }
}
