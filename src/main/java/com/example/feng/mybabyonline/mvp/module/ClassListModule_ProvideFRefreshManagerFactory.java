/*
 * Supplies the class list FRefreshManager. It resolves a presenter and an adapter from their
 * providers and forwards both to ClassListModule.provideFRefreshManager. The providers are stored
 * unresolved, so no presenter, adapter or manager is created until get() is called, and each call
 * creates a new manager.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.ClassListPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassListAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassListModule_ProvideFRefreshManagerFactory
    implements Factory<FRefreshManager> {
  private final ClassListModule module;

  /**
   * Its result is passed to the module method, which registers no listener that calls it.
   */
  private final Provider<ClassListPresenter> presenterProvider;

  private final Provider<ClassListAdapter> adapterProvider;

  public ClassListModule_ProvideFRefreshManagerFactory(
      ClassListModule module,
      Provider<ClassListPresenter> presenterProvider,
      Provider<ClassListAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // The presenter is resolved before the adapter. A null manager throws NullPointerException
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same three arguments.
   */
  public static Factory<FRefreshManager> create(
      ClassListModule module,
      Provider<ClassListPresenter> presenterProvider,
      Provider<ClassListAdapter> adapterProvider) {
    return new ClassListModule_ProvideFRefreshManagerFactory(
        module, presenterProvider, adapterProvider);
  }
}
