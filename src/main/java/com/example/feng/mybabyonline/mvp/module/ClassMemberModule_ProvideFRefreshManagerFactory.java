/*
 * Supplies the class member FRefreshManager. It resolves a presenter, an adapter and a grid layout
 * manager from three providers and passes them to ClassMemberModule.provideFRefreshManager.
 * Nothing is resolved until get() runs, and each call builds a new manager. The grid provider
 * reaches the fragment's activity, so calling get() while the fragment is detached hands the
 * module a manager built with a null activity.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.ClassMemberPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassMemberAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManagerCopy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassMemberModule_ProvideFRefreshManagerFactory
    implements Factory<FRefreshManager> {
  private final ClassMemberModule module;

  private final Provider<ClassMemberPresenter> presenterProvider;

  private final Provider<ClassMemberAdapter> adapterProvider;

  /**
   * Supplies the layout that replaces the refresh manager's default one.
   */
  private final Provider<MyGridLayoutManagerCopy> myGridLayoutManagerProvider;

  public ClassMemberModule_ProvideFRefreshManagerFactory(
      ClassMemberModule module,
      Provider<ClassMemberPresenter> presenterProvider,
      Provider<ClassMemberAdapter> adapterProvider,
      Provider<MyGridLayoutManagerCopy> myGridLayoutManagerProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.myGridLayoutManagerProvider = myGridLayoutManagerProvider;
  }

  @Override
  public FRefreshManager get() {
    // The arguments are resolved left to right: presenter, adapter, then grid manager. A null
    // manager throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(
            presenterProvider.get(), adapterProvider.get(), myGridLayoutManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same four arguments.
   */
  public static Factory<FRefreshManager> create(
      ClassMemberModule module,
      Provider<ClassMemberPresenter> presenterProvider,
      Provider<ClassMemberAdapter> adapterProvider,
      Provider<MyGridLayoutManagerCopy> myGridLayoutManagerProvider) {
    return new ClassMemberModule_ProvideFRefreshManagerFactory(
        module, presenterProvider, adapterProvider, myGridLayoutManagerProvider);
  }
}
