/*
 * Declares the injector for UserFragment with PerFragment scope; inject fills the fragment's
 * members using bindings from UserModule.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.UserModule;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.user.UserFragment;

import dagger.Component;

@PerFragment
@Component(modules = UserModule.class)
public interface UserComponent {
    void inject(UserFragment userFragment);
}
