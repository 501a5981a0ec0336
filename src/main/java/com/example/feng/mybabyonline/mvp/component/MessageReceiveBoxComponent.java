/*
 * Declares the injector for MessageReceiveBoxFragment under the PerFragment scope; its bindings
 * come from MessageReceiveBoxModule, and inject fills the fragment's members.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.MessageReceiveBoxModule;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.user.MessageReceiveBoxFragment;

import dagger.Component;

@PerFragment
@Component(modules = MessageReceiveBoxModule.class)
public interface MessageReceiveBoxComponent {
    void inject(MessageReceiveBoxFragment messageReceiveBoxFragment);
}
