/*
 * Dagger component, marked with the PerActivity scope, whose inject method fills an
 * AddressBookActivity's injectable members from AddressBookModule's bindings.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.AddressBookModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.AddressBookActivity;

import dagger.Component;

@PerActivity
@Component(modules = AddressBookModule.class)
public interface AddressBookComponent {
    void inject(AddressBookActivity activity);
}
