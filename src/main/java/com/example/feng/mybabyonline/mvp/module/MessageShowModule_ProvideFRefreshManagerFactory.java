/*
 * Supplies the message-display refresh manager by calling the module's provider with the presenter
 * and message adapter obtained from the held providers. Each get() produces a new manager, since
 * the module method constructs one every time. A null result is stopped with a
 * NullPointerException carrying the preset message.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.MessageShowPresenter;
import com.example.feng.mybabyonline.support.adapter.MessageShowAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageShowModule_ProvideFRefreshManagerFactory
    implements Factory<FRefreshManager> {
  private final MessageShowModule module;

  private final Provider<MessageShowPresenter> presenterProvider;

  private final Provider<MessageShowAdapter> adapterProvider;

  public MessageShowModule_ProvideFRefreshManagerFactory(
      MessageShowModule module,
      Provider<MessageShowPresenter> presenterProvider,
      Provider<MessageShowAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // The presenter provider is queried before the adapter provider, so an error while building
    // the presenter surfaces first.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(
      MessageShowModule module,
      Provider<MessageShowPresenter> presenterProvider,
      Provider<MessageShowAdapter> adapterProvider) {
    return new MessageShowModule_ProvideFRefreshManagerFactory(
        module, presenterProvider, adapterProvider);
  }
}
