package com.example.feng.mybabyonline.ui.user;

import com.example.feng.mybabyonline.mvp.contract.MessageContract;
import com.example.feng.mybabyonline.support.adapter.MessageAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter, adapter and refresh manager fields of a MessageSendBoxFragment, each from
 * its own Provider. injectMembers fills all three after rejecting a null fragment, while each
 * static inject method sets one field and does no null check.
 */
public final class MessageSendBoxFragment_MembersInjector
    implements MembersInjector<MessageSendBoxFragment> {
  /**
   * These providers are stored at construction and queried on every injection, with one get call
   * per field.
   */
  private final Provider<MessageContract.Presenter> presenterProvider;

  private final Provider<MessageAdapter> adapterProvider;

  private final Provider<FRefreshManager> fRefreshManagerProvider;

  public MessageSendBoxFragment_MembersInjector(
      Provider<MessageContract.Presenter> presenterProvider,
      Provider<MessageAdapter> adapterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
  }

  /**
   * Factory equivalent to the constructor that returns the instance typed as a MembersInjector.
   */
  public static MembersInjector<MessageSendBoxFragment> create(
      Provider<MessageContract.Presenter> presenterProvider,
      Provider<MessageAdapter> adapterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    return new MessageSendBoxFragment_MembersInjector(
        presenterProvider, adapterProvider, fRefreshManagerProvider);
  }

  @Override
  public void injectMembers(MessageSendBoxFragment instance) {
    // A null fragment throws before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first, then the adapter, then the refresh manager.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  /**
   * Each of these static helpers assigns just the one field named in its method name.
   */
  public static void injectPresenter(
      MessageSendBoxFragment instance, Provider<MessageContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAdapter(
      MessageSendBoxFragment instance, Provider<MessageAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectFRefreshManager(
      MessageSendBoxFragment instance, Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }
}
