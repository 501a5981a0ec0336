/*
 * Dagger members injector for AddressBookActivity that fills its presenter, adapter and refresh
 * manager fields from providers given at construction. injectMembers throws on a null target and
 * then takes one value from each provider, in that order. The static inject methods let each field
 * be set on its own from a supplied provider.
 */
package com.example.feng.mybabyonline.ui.user;

import com.example.feng.mybabyonline.mvp.presenter.AddressBookPresenter;
import com.example.feng.mybabyonline.support.adapter.AddressBookAdapter;
import com.example.frecyclerviewlibrary.FRefreshManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressBookActivity_MembersInjector implements MembersInjector<AddressBookActivity> {
    private final Provider<AddressBookPresenter> presenterProvider;  
    private final Provider<AddressBookAdapter> adapterProvider;  
    private final Provider<FRefreshManager> fRefreshManagerProvider;  
  
     /**
      * Only stores the providers; nothing is requested from them until injectMembers runs.
      */
     public AddressBookActivity_MembersInjector(Provider<AddressBookPresenter> presenterProvider,Provider<AddressBookAdapter> adapterProvider,Provider<FRefreshManager> fRefreshManagerProvider) {  
         this.presenterProvider = presenterProvider;
         this.adapterProvider = adapterProvider;
         this.fRefreshManagerProvider = fRefreshManagerProvider;
     }

      /**
       * Static factory taking the providers in the same order as the constructor.
       */
      public static MembersInjector<AddressBookActivity> create(Provider<AddressBookPresenter> presenterProvider,Provider<AddressBookAdapter> adapterProvider,Provider<FRefreshManager> fRefreshManagerProvider) {  
          return new AddressBookActivity_MembersInjector(presenterProvider,adapterProvider,fRefreshManagerProvider);
   }

     @Override
     public void injectMembers(AddressBookActivity instance) {  
         if (instance == null) {  
         throw new NullPointerException("Cannot inject members into a null reference");  
         }  
         instance.presenter = presenterProvider.get();
         instance.adapter = adapterProvider.get();
         instance.fRefreshManager = fRefreshManagerProvider.get();
     }

   /**
    * Each static helper assigns one field from the given provider, with no null check on the
    * instance.
    */
   public static void injectPresenter(AddressBookActivity instance, Provider<AddressBookPresenter> presenterProvider) {
      instance.presenter = presenterProvider.get();  
   }

   public static void injectAdapter(AddressBookActivity instance, Provider<AddressBookAdapter> adapterProvider) {
      instance.adapter = adapterProvider.get();  
   }

   public static void injectFRefreshManager(AddressBookActivity instance, Provider<FRefreshManager> fRefreshManagerProvider) {
      instance.fRefreshManager = fRefreshManagerProvider.get();  
   }
}
