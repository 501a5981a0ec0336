/*
 * Builds the class-news refresh manager on demand. get() first takes a presenter and an adapter
 * from the two providers and then hands both to the module, which wires them into the manager's
 * listeners.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.ClassNewsPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassNewsAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassNewsModule_ProvideFRefreshManagerFactory implements Factory<FRefreshManager> {
  private final ClassNewsModule module;
  /**
   * The providers are kept rather than their values, so each get() asks them again. Whether
   * repeated calls share one presenter and adapter depends on the providers passed in.
   */
  private final Provider<ClassNewsPresenter> presenterProvider;
  private final Provider<ClassNewsAdapter> adapterProvider;

  public ClassNewsModule_ProvideFRefreshManagerFactory(ClassNewsModule module, Provider<ClassNewsPresenter> presenterProvider, Provider<ClassNewsAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // Java evaluates the arguments left to right, so the presenter is fetched before the adapter.
    // A null manager throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(ClassNewsModule module, Provider<ClassNewsPresenter> presenterProvider, Provider<ClassNewsAdapter> adapterProvider) {
    return new ClassNewsModule_ProvideFRefreshManagerFactory(module, presenterProvider, adapterProvider);
  }
}
