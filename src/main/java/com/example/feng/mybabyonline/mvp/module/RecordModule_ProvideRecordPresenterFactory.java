/*
 * Supplies a RecordPresenter on each get() by calling provideRecordPresenter on the stored
 * RecordModule, and rejects a null result.
 */
package com.example.feng.mybabyonline.mvp.module;

import com.example.feng.mybabyonline.mvp.presenter.RecordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecordModule_ProvideRecordPresenterFactory implements Factory<RecordPresenter> {
  private final RecordModule module;

  public RecordModule_ProvideRecordPresenterFactory(RecordModule module) {
    this.module = module;
  }

  @Override
  public RecordPresenter get() {
    // The module is asked afresh on every call; a null result throws NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.provideRecordPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RecordPresenter> create(RecordModule module) {
    return new RecordModule_ProvideRecordPresenterFactory(module);
  }
}
