/*
 * Builds the dependencies of ClassNewsFragment from one ClassNewsModule: an adapter, a presenter
 * and an FRefreshManager. The Builder must receive the module before build, and initialize wraps
 * each factory in DoubleCheck so each object is created lazily once and then reused by the
 * component. The refresh manager is made from the presenter and adapter providers, and the members
 * injector from all three, which fixes the order of the assignments.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ClassNewsModule;
import com.example.feng.mybabyonline.mvp.module.ClassNewsModule_ProvideClassNewsAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.ClassNewsModule_ProvideClassNewsPresenterFactory;
import com.example.feng.mybabyonline.mvp.module.ClassNewsModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.presenter.ClassNewsPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassNewsAdapter;
import com.example.feng.mybabyonline.ui.classes.ClassNewsFragment;
import com.example.feng.mybabyonline.ui.classes.ClassNewsFragment_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassNewsComponent implements ClassNewsComponent {
  private MembersInjector<ClassNewsFragment> classNewsFragmentMembersInjector;

  private Provider<ClassNewsAdapter> provideClassNewsAdapterProvider;

  private Provider<ClassNewsPresenter> provideClassNewsPresenterProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private DaggerClassNewsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reordering these steps would give the refresh manager factory or the injector a field that is
   * still null.
   */
  private void initialize(final Builder builder) {

    this.provideClassNewsAdapterProvider =
        DoubleCheck.provider(
            ClassNewsModule_ProvideClassNewsAdapterFactory.create(builder.classNewsModule));

    this.provideClassNewsPresenterProvider =
        DoubleCheck.provider(
            ClassNewsModule_ProvideClassNewsPresenterFactory.create(builder.classNewsModule));

    // Shares the cached presenter and adapter with the injector, so the refresh manager acts on
    // the exact objects set on the fragment.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            ClassNewsModule_ProvideFRefreshManagerFactory.create(
                builder.classNewsModule,
                provideClassNewsPresenterProvider,
                provideClassNewsAdapterProvider));

    // Positional arguments in the order adapter, presenter, refresh manager, matching the create
    // parameters.
    this.classNewsFragmentMembersInjector =
        ClassNewsFragment_MembersInjector.create(
            provideClassNewsAdapterProvider,
            provideClassNewsPresenterProvider,
            provideFRefreshManagerProvider);
  }

  /**
   * Repeated injection through one component reuses the same three instances for every fragment.
   */
  @Override
  public void inject(ClassNewsFragment classNewsFragment) {
    classNewsFragmentMembersInjector.injectMembers(classNewsFragment);
  }

  public static final class Builder {
    private ClassNewsModule classNewsModule;

    private Builder() {}

    public ClassNewsComponent build() {
      // Without this check the module would be null inside the factories; instead build fails with
      // the module's class name.
      if (classNewsModule == null) {
        throw new IllegalStateException(ClassNewsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassNewsComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull and returns the builder so build can follow in one
     * chain.
     */
    public Builder classNewsModule(ClassNewsModule classNewsModule) {
      this.classNewsModule = Preconditions.checkNotNull(classNewsModule);
      return this;
    }
  }
}
