/*
 * Builds the class-notice refresh manager on demand. get() first takes a presenter and a notice
 * adapter from the two providers and then passes both to the module, which wires them into the
 * manager's refresh and load-more listeners.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.ClassNoticePresenter;
import com.example.feng.mybabyonline.support.adapter.NoticeAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClassNoticeModule_ProvideFRefreshManagerFactory implements Factory<FRefreshManager> {
  private final ClassNoticeModule module;
  /**
   * Providers are kept instead of instances, so each get() asks them again. Sharing one presenter
   * and adapter across calls depends on the providers supplied.
   */
  private final Provider<ClassNoticePresenter> presenterProvider;
  private final Provider<NoticeAdapter> adapterProvider;

  public ClassNoticeModule_ProvideFRefreshManagerFactory(ClassNoticeModule module, Provider<ClassNoticePresenter> presenterProvider, Provider<NoticeAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // The presenter is fetched before the adapter because of left-to-right evaluation. A null
    // manager throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(ClassNoticeModule module, Provider<ClassNoticePresenter> presenterProvider, Provider<NoticeAdapter> adapterProvider) {
    return new ClassNoticeModule_ProvideFRefreshManagerFactory(module, presenterProvider, adapterProvider);
  }
}
