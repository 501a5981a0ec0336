/*
 * Lets a caller get a NoticeAdapter through get() by delegating to the class-notice module's
 * adapter method.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.support.adapter.NoticeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassNoticeModule_ProvideNoticeAdapterFactory implements Factory<NoticeAdapter> {
  private final ClassNoticeModule module;

  public ClassNoticeModule_ProvideNoticeAdapterFactory(ClassNoticeModule module) {
    this.module = module;
  }

  @Override
  public NoticeAdapter get() {
    // Each call builds a new adapter through the module, and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNoticeAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoticeAdapter> create(ClassNoticeModule module) {
    return new ClassNoticeModule_ProvideNoticeAdapterFactory(module);
  }
}
