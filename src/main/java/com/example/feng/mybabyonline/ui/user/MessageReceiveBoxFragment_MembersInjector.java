/*
 * Sets the three injected fields of MessageReceiveBoxFragment from three separate Providers. The
 * component calls injectMembers once per fragment, which requests a fresh value from each provider
 * in a fixed order: presenter, then adapter, then refresh manager. The static methods each set one
 * field directly.
 */
package com.example.feng.mybabyonline.ui.user;

import com.example.feng.mybabyonline.mvp.contract.MessageContract;
import com.example.feng.mybabyonline.support.adapter.MessageAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets presenter, adapter and refresh manager on the inbox fragment, each from its own provider.
 */
public final class MessageReceiveBoxFragment_MembersInjector implements MembersInjector<MessageReceiveBoxFragment> {
  /**
   * Each provider is stored as given and queried on every injection; it is never cached as a
   * value.
   */
  private final Provider<MessageContract.Presenter> presenterProvider;

  private final Provider<MessageAdapter> adapterProvider;

  private final Provider<FRefreshManager> fRefreshManagerProvider;

  public MessageReceiveBoxFragment_MembersInjector(
      Provider<MessageContract.Presenter> presenterProvider,
      Provider<MessageAdapter> adapterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
  }

  public static MembersInjector<MessageReceiveBoxFragment> create(
      Provider<MessageContract.Presenter> presenterProvider,
      Provider<MessageAdapter> adapterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    // Static factory with the same arguments as the constructor.
    return new MessageReceiveBoxFragment_MembersInjector(presenterProvider, adapterProvider, fRefreshManagerProvider);
  }

  @Override
  public void injectMembers(MessageReceiveBoxFragment instance) {
    // Fails with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All three get() calls happen in this order, so a provider that depends on another sees the
    // same request order each time.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  /**
   * Sets only the presenter and skips the null check, so a null instance fails on the write.
   */
  public static void injectPresenter(
      MessageReceiveBoxFragment instance, Provider<MessageContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAdapter(
      MessageReceiveBoxFragment instance, Provider<MessageAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  /**
   * Same pattern for the refresh manager; the other two fields are left untouched.
   */
  public static void injectFRefreshManager(
      MessageReceiveBoxFragment instance, Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }
}
