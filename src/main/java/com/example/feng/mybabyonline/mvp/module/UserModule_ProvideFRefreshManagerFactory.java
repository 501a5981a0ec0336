/*
 * Lets Dagger build the user fragment's refresh manager by pulling a presenter and an adapter from
 * its two providers and handing them to UserModule.provideFRefreshManager. Only the providers are
 * stored, so resolution waits until get.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.UserPresenter;
import com.example.feng.mybabyonline.support.adapter.UserAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideFRefreshManagerFactory implements Factory<FRefreshManager> {
  private final UserModule module;

  private final Provider<UserPresenter> presenterProvider;

  /**
   * Whether this gives one shared adapter or a new one per get depends on the provider supplied.
   */
  private final Provider<UserAdapter> adapterProvider;

  public UserModule_ProvideFRefreshManagerFactory(
      UserModule module,
      Provider<UserPresenter> presenterProvider,
      Provider<UserAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // The presenter is fetched before the adapter by left-to-right argument evaluation. A null
    // manager throws.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(
      UserModule module,
      Provider<UserPresenter> presenterProvider,
      Provider<UserAdapter> adapterProvider) {
    return new UserModule_ProvideFRefreshManagerFactory(module, presenterProvider, adapterProvider);
  }
}
