/*
 * Implements Dagger's MembersInjector for ClassVideoFragment, writing its presenter, adapter, grid
 * layout manager and refresh manager fields from four javax.inject providers held since
 * construction. injectMembers fills all four in one pass, and each static helper fills one field.
 * Either route writes the fields directly, so they must be non-private and this class must sit in
 * the fragment's package.
 */
package com.example.feng.mybabyonline.ui.classes;

import com.example.feng.mybabyonline.mvp.presenter.ClassVideoPresenter;
import com.example.feng.mybabyonline.support.adapter.ClassVideoAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.example.frecyclerviewlibrary.manager.MyGridLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassVideoFragment_MembersInjector
    implements MembersInjector<ClassVideoFragment> {
  private final Provider<ClassVideoPresenter> presenterProvider;

  private final Provider<ClassVideoAdapter> adapterProvider;

  private final Provider<MyGridLayoutManager> myGridLayoutManagerProvider;

  private final Provider<FRefreshManager> fRefreshManagerProvider;

  /**
   * Providers are taken in the order presenter, adapter, grid layout manager, refresh manager;
   * create uses the same order.
   */
  public ClassVideoFragment_MembersInjector(
      Provider<ClassVideoPresenter> presenterProvider,
      Provider<ClassVideoAdapter> adapterProvider,
      Provider<MyGridLayoutManager> myGridLayoutManagerProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.myGridLayoutManagerProvider = myGridLayoutManagerProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
  }

  public static MembersInjector<ClassVideoFragment> create(
      Provider<ClassVideoPresenter> presenterProvider,
      Provider<ClassVideoAdapter> adapterProvider,
      Provider<MyGridLayoutManager> myGridLayoutManagerProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    return new ClassVideoFragment_MembersInjector(
        presenterProvider, adapterProvider, myGridLayoutManagerProvider, fRefreshManagerProvider);
  }

  @Override
  public void injectMembers(ClassVideoFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows the constructor's order rather than the fragment's declaration order, so
    // the grid layout manager is fetched before the refresh manager. A throwing get() leaves the
    // fields after it unset.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.myGridLayoutManager = myGridLayoutManagerProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  /**
   * Like the other static helpers, this skips the null check and calls get() once for the single
   * field it sets.
   */
  public static void injectPresenter(
      ClassVideoFragment instance, Provider<ClassVideoPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectAdapter(
      ClassVideoFragment instance, Provider<ClassVideoAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectMyGridLayoutManager(
      ClassVideoFragment instance, Provider<MyGridLayoutManager> myGridLayoutManagerProvider) {
    instance.myGridLayoutManager = myGridLayoutManagerProvider.get();
  }

  public static void injectFRefreshManager(
      ClassVideoFragment instance, Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }
}
