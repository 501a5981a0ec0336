/*
 * Dagger members injector for RecordFragment. The component passes one Provider per injected
 * field, and injectMembers calls get on each one and writes the result straight into the
 * fragment's package-visible fields. The static injectX helpers each set a single field from a
 * given provider, for callers that inject field by field.
 */
package com.example.feng.mybabyonline.ui.record;

import com.example.feng.mybabyonline.mvp.presenter.RecordPresenter;
import com.example.feng.mybabyonline.support.adapter.RecordAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the four injected fields of RecordFragment: adapter, presenter, refresh manager and image
 * picker. The providers come in that order, not in the order the fields are declared.
 */
public final class RecordFragment_MembersInjector implements MembersInjector<RecordFragment> {
  /**
   * One provider per target field, held for the life of this injector and read on every
   * injectMembers call.
   */
  private final Provider<RecordAdapter> adapterProvider;

  private final Provider<RecordPresenter> presenterProvider;

  private final Provider<FRefreshManager> fRefreshManagerProvider;

  private final Provider<ImagePicker> imagePickerProvider;

  public RecordFragment_MembersInjector(Provider<RecordAdapter> adapterProvider,
      Provider<RecordPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider, Provider<ImagePicker> imagePickerProvider) {
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
    this.fRefreshManagerProvider = fRefreshManagerProvider;
    this.imagePickerProvider = imagePickerProvider;
  }

  public static MembersInjector<RecordFragment> create(Provider<RecordAdapter> adapterProvider,
      Provider<RecordPresenter> presenterProvider,
      Provider<FRefreshManager> fRefreshManagerProvider, Provider<ImagePicker> imagePickerProvider) {
    return new RecordFragment_MembersInjector(adapterProvider, presenterProvider,
        fRefreshManagerProvider, imagePickerProvider);
  }

  @Override
  public void injectMembers(RecordFragment instance) {
    // Null is rejected up front, so no provider is asked for a value before the failure.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in provider order. Whether each get returns a new or a shared object depends
    // on the provider's scope.
    instance.adapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
    instance.fRefreshManager = fRefreshManagerProvider.get();
    instance.imagePicker = imagePickerProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance. A null fragment fails with a
   * NullPointerException on the assignment.
   */
  public static void injectAdapter(RecordFragment instance,
      Provider<RecordAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectPresenter(RecordFragment instance,
      Provider<RecordPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFRefreshManager(RecordFragment instance,
      Provider<FRefreshManager> fRefreshManagerProvider) {
    instance.fRefreshManager = fRefreshManagerProvider.get();
  }

  public static void injectImagePicker(RecordFragment instance,
      Provider<ImagePicker> imagePickerProvider) {
    instance.imagePicker = imagePickerProvider.get();
  }
}
