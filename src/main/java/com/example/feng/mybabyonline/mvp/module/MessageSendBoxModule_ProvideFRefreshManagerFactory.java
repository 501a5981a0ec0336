/*
 * Supplies a refresh manager for the send box by calling the module's provider with a presenter
 * and adapter pulled from the injected providers. Nothing is cached here: every get() builds a new
 * manager through the module, and a null return is reported as a NullPointerException with the
 * preset message.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.contract.MessageContract;
import com.example.feng.mybabyonline.support.adapter.MessageAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageSendBoxModule_ProvideFRefreshManagerFactory
    implements Factory<FRefreshManager> {
  private final MessageSendBoxModule module;

  private final Provider<MessageContract.Presenter> presenterProvider;

  private final Provider<MessageAdapter> adapterProvider;

  public MessageSendBoxModule_ProvideFRefreshManagerFactory(
      MessageSendBoxModule module,
      Provider<MessageContract.Presenter> presenterProvider,
      Provider<MessageAdapter> adapterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public FRefreshManager get() {
    // The presenter is requested before the adapter because Java evaluates arguments left to
    // right; both providers must be able to supply a value when get() runs.
    return Preconditions.checkNotNull(
        module.provideFRefreshManager(presenterProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FRefreshManager> create(
      MessageSendBoxModule module,
      Provider<MessageContract.Presenter> presenterProvider,
      Provider<MessageAdapter> adapterProvider) {
    return new MessageSendBoxModule_ProvideFRefreshManagerFactory(
        module, presenterProvider, adapterProvider);
  }
}
