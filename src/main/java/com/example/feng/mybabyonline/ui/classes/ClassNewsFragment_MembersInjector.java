/*
 * Fills the adapter, presenter and refresh-manager fields of a ClassNewsFragment from three
 * javax.inject providers, as a Dagger MembersInjector. The providers are kept from construction
 * onward. Each injection asks a provider for a value with get() and writes it straight into the
 * fragment's field, so those fields must not be private and this class must share the fragment's
 * package.
 */
package com.example.feng.mybabyonline.ui.classes;

import com.example.feng.mybabyonline.mvp.presenter.ClassNewsPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassNewsAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassNewsFragment_MembersInjector
    implements MembersInjector<ClassNewsFragment> {
  private final Provider<ClassNewsAdapter> adapterProvider;

  private final Provider<ClassNewsPresenter> presenterProvider;

  private final Provider<FRefreshManager> fRefreshManagerProvider;

  public ClassNewsFragment_MembersInjector(
      Provider<ClassNewsAdapter> adapterProvider,
      Provider<ClassNewsPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
  }

  /**
   * Static factory with the same effect as the constructor, taking providers in the order adapter,
   * presenter, refresh manager.
   */
  public static MembersInjector<ClassNewsFragment> create(
      Provider<ClassNewsAdapter> adapterProvider,
      Provider<ClassNewsPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    return new ClassNewsFragment_MembersInjector(
        adapterProvider, presenterProvider, fRefreshManagerProvider);
  }

  @Override
  public void injectMembers(ClassNewsFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in a fixed order, adapter first, so a provider whose get() throws leaves
    // the later fields unset.
    instance.adapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  /**
   * The single-field helpers skip the null check, so a null instance fails on the assignment
   * itself.
   */
  public static void injectAdapter(
      ClassNewsFragment instance, Provider<ClassNewsAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectPresenter(
      ClassNewsFragment instance, Provider<ClassNewsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFRefreshManager(
      ClassNewsFragment instance, Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }
}
