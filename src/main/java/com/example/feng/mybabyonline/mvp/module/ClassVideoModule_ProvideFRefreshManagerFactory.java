/*
 * Builds the class-video refresh manager on demand. get() takes a presenter, an adapter and a grid
 * layout manager from three providers and passes all three to the module, which sets the layout
 * and wires the refresh listener.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.ClassVideoPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassVideoAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassVideoModule_ProvideFRefreshManagerFactory implements Factory<FRefreshManager> {
  private final ClassVideoModule module;
  /**
   * All three dependencies are held as providers, so each get() asks them again. Whether calls
   * share instances depends on the providers passed in.
   */
  private final Provider<ClassVideoPresenter> presenterProvider;
  private final Provider<ClassVideoAdapter> adapterProvider;
  private final Provider<MyGridLayoutManager> myGridLayoutManagerProvider;

  public ClassVideoModule_ProvideFRefreshManagerFactory(ClassVideoModule module, Provider<ClassVideoPresenter> presenterProvider, Provider<ClassVideoAdapter> adapterProvider, Provider<MyGridLayoutManager> myGridLayoutManagerProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.myGridLayoutManagerProvider = myGridLayoutManagerProvider;
  }

  @Override
  public FRefreshManager get() {
    // The arguments are fetched left to right: presenter, then adapter, then layout manager. A
    // null manager throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get(), myGridLayoutManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(ClassVideoModule module, Provider<ClassVideoPresenter> presenterProvider, Provider<ClassVideoAdapter> adapterProvider, Provider<MyGridLayoutManager> myGridLayoutManagerProvider) {
    return new ClassVideoModule_ProvideFRefreshManagerFactory(module, presenterProvider, adapterProvider, myGridLayoutManagerProvider);
  }
}
