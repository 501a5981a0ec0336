/*
 * Dagger members injector for SendRecordActivity that fills its four @Inject fields (adapter,
 * presenter, refresh manager and image picker) from providers given at construction. injectMembers
 * rejects a null target and then calls get() on each provider once per injection. Whether that
 * returns a new or shared object depends on how each provider is bound. The static inject methods
 * set one field at a time from a provider passed in.
 */
package com.example.feng.mybabyonline.ui.record;

import com.example.feng.mybabyonline.mvp.presenter.SendRecordPresenter;
import com.example.feng.mybabyonline.support.adapter.SendRecordAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;
import com.lzy.imagepicker.ImagePicker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendRecordActivity_MembersInjector implements MembersInjector<SendRecordActivity> {
    private final Provider<SendRecordAdapter> adapterProvider;  
    private final Provider<SendRecordPresenter> presenterProvider;  
    private final Provider<FRefreshManager> fRefreshManagerProvider;  
    private final Provider<ImagePicker> imagePickerProvider;  
  
     /**
      * Only stores the providers; nothing is requested from them until injectMembers runs.
      */
     public SendRecordActivity_MembersInjector(Provider<SendRecordAdapter> adapterProvider,Provider<SendRecordPresenter> presenterProvider,Provider<FRefreshManager> fRefreshManagerProvider,Provider<ImagePicker> imagePickerProvider) {  
         this.adapterProvider = adapterProvider;
         this.presenterProvider = presenterProvider;
         this.fRefreshManagerProvider = fRefreshManagerProvider;
         this.imagePickerProvider = imagePickerProvider;
     }

      /**
       * Static factory that builds an injector from the same four providers, in the same order as
       * the constructor.
       */
      public static MembersInjector<SendRecordActivity> create(Provider<SendRecordAdapter> adapterProvider,Provider<SendRecordPresenter> presenterProvider,Provider<FRefreshManager> fRefreshManagerProvider,Provider<ImagePicker> imagePickerProvider) {  
          return new SendRecordActivity_MembersInjector(adapterProvider,presenterProvider,fRefreshManagerProvider,imagePickerProvider);
   }

     @Override
     public void injectMembers(SendRecordActivity instance) {  
         if (instance == null) {  
         throw new NullPointerException("Cannot inject members into a null reference");  
         }  
         instance.adapter = adapterProvider.get();
         instance.presenter = presenterProvider.get();
         instance.fRefreshManager = fRefreshManagerProvider.get();
         instance.imagePicker = imagePickerProvider.get();
     }

   /**
    * Each static helper sets a single field from the given provider, with no null check on the
    * instance.
    */
   public static void injectAdapter(SendRecordActivity instance, Provider<SendRecordAdapter> adapterProvider) {
      instance.adapter = adapterProvider.get();  
   }

   public static void injectPresenter(SendRecordActivity instance, Provider<SendRecordPresenter> presenterProvider) {
      instance.presenter = presenterProvider.get();  
   }

   public static void injectFRefreshManager(SendRecordActivity instance, Provider<FRefreshManager> fRefreshManagerProvider) {
      instance.fRefreshManager = fRefreshManagerProvider.get();  
   }

   public static void injectImagePicker(SendRecordActivity instance, Provider<ImagePicker> imagePickerProvider) {
      instance.imagePicker = imagePickerProvider.get();  
   }
}
