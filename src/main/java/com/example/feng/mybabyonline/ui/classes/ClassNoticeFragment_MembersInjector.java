/*
 * Implements Dagger's MembersInjector for ClassNoticeFragment, filling its notice adapter,
 * presenter and refresh manager from three javax.inject providers held since construction.
 * injectMembers sets all three in one pass, and each static helper sets one. Both routes assign
 * the fields directly, so the fields need at least package access.
 */
package com.example.feng.mybabyonline.ui.classes;

import com.example.feng.mybabyonline.mvp.presenter.ClassNoticePresenter;
import com.example.feng.mybabyonline.support.adapter.NoticeAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassNoticeFragment_MembersInjector
    implements MembersInjector<ClassNoticeFragment> {
  private final Provider<NoticeAdapter> adapterProvider;

  private final Provider<ClassNoticePresenter> presenterProvider;

  private final Provider<FRefreshManager> fRefreshManagerProvider;

  public ClassNoticeFragment_MembersInjector(
      Provider<NoticeAdapter> adapterProvider,
      Provider<ClassNoticePresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
  }

  /**
   * Equivalent to calling the constructor; providers go in the order adapter, presenter, refresh
   * manager.
   */
  public static MembersInjector<ClassNoticeFragment> create(
      Provider<NoticeAdapter> adapterProvider,
      Provider<ClassNoticePresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    return new ClassNoticeFragment_MembersInjector(
        adapterProvider, presenterProvider, fRefreshManagerProvider);
  }

  @Override
  public void injectMembers(ClassNoticeFragment instance) {
    // Fails fast with a descriptive NullPointerException instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() result is written in turn; if one throws, the fields after it keep their previous
    // values.
    instance.adapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  /**
   * No null check here, unlike injectMembers; a null instance throws on the assignment.
   */
  public static void injectAdapter(
      ClassNoticeFragment instance, Provider<NoticeAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectPresenter(
      ClassNoticeFragment instance, Provider<ClassNoticePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFRefreshManager(
      ClassNoticeFragment instance, Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }
}
