/*
 * Wires ClassMemberFragment to an adapter, a presenter, a MyGridLayoutManagerCopy and an
 * FRefreshManager, all provided by one ClassMemberModule. The Builder requires the module,
 * initialize wraps each factory in DoubleCheck so each binding is made once per component, and
 * inject copies the cached instances into a fragment. Unlike the other screens' graphs, the
 * refresh manager here also takes a grid layout manager provider. So adapter, presenter and layout
 * manager are set up first, then the refresh manager, then the injector.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ClassMemberModule;
import com.example.feng.mybabyonline.mvp.module.ClassMemberModule_ProvideClassMemberAdapterFactory;
import com.example.feng.mybabyonline.mvp.module.ClassMemberModule_ProvideClassMemberPresenterFactory;
import com.example.feng.mybabyonline.mvp.module.ClassMemberModule_ProvideFRefreshManagerFactory;
import com.example.feng.mybabyonline.mvp.module.ClassMemberModule_ProvideMyGridLayoutManagerCopyFactory;
import com.example.feng.mybabyonline.mvp.presenter.ClassMemberPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassMemberAdapter;
import com.example.feng.mybabyonline.ui.classes.ClassMemberFragment;
import com.example.feng.mybabyonline.ui.classes.ClassMemberFragment_MembersInjector;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManagerCopy;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassMemberComponent implements ClassMemberComponent {
  private MembersInjector<ClassMemberFragment> classMemberFragmentMembersInjector;

  private Provider<ClassMemberAdapter> provideClassMemberAdapterProvider;

  private Provider<ClassMemberPresenter> provideClassMemberPresenterProvider;

  private Provider<MyGridLayoutManagerCopy> provideMyGridLayoutManagerCopyProvider;

  private Provider<FRefreshManager> provideFRefreshManagerProvider;

  private DaggerClassMemberComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Four providers are assigned in dependency order. The refresh manager reads three fields set
   * above it, and the injector reads all four, so reordering would pass nulls.
   */
  private void initialize(final Builder builder) {

    this.provideClassMemberAdapterProvider =
        DoubleCheck.provider(
            ClassMemberModule_ProvideClassMemberAdapterFactory.create(builder.classMemberModule));

    this.provideClassMemberPresenterProvider =
        DoubleCheck.provider(
            ClassMemberModule_ProvideClassMemberPresenterFactory.create(builder.classMemberModule));

    // Needs only the module, yet it is cached like the rest. The refresh manager and the fragment
    // therefore get the same layout manager instance.
    this.provideMyGridLayoutManagerCopyProvider =
        DoubleCheck.provider(
            ClassMemberModule_ProvideMyGridLayoutManagerCopyFactory.create(
                builder.classMemberModule));

    // Receives presenter, adapter and layout manager providers in that order, after the module.
    // The order is positional and must match the factory's create.
    this.provideFRefreshManagerProvider =
        DoubleCheck.provider(
            ClassMemberModule_ProvideFRefreshManagerFactory.create(
                builder.classMemberModule,
                provideClassMemberPresenterProvider,
                provideClassMemberAdapterProvider,
                provideMyGridLayoutManagerCopyProvider));

    // The fragment receives adapter, presenter, layout manager and refresh manager in this order,
    // the same objects the refresh manager was built with.
    this.classMemberFragmentMembersInjector =
        ClassMemberFragment_MembersInjector.create(
            provideClassMemberAdapterProvider,
            provideClassMemberPresenterProvider,
            provideMyGridLayoutManagerCopyProvider,
            provideFRefreshManagerProvider);
  }

  /**
   * Fragments injected through one component share all four objects. Each new component builds its
   * own set.
   */
  @Override
  public void inject(ClassMemberFragment classMemberFragment) {
    classMemberFragmentMembersInjector.injectMembers(classMemberFragment);
  }

  public static final class Builder {
    private ClassMemberModule classMemberModule;

    private Builder() {}

    public ClassMemberComponent build() {
      // Fails at build, with the module's class name, when the setter was never called.
      if (classMemberModule == null) {
        throw new IllegalStateException(
            ClassMemberModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassMemberComponent(this);
    }

    /**
     * checkNotNull throws on null. A repeat call replaces the module, and the builder is returned
     * for chaining.
     */
    public Builder classMemberModule(ClassMemberModule classMemberModule) {
      this.classMemberModule = Preconditions.checkNotNull(classMemberModule);
      return this;
    }
  }
}
