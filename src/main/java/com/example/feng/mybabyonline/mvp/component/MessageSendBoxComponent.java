/*
 * Declares the injector for MessageSendBoxFragment under the PerFragment scope; its bindings come
 * from MessageSendBoxModule, and inject fills the fragment's members.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.MessageSendBoxModule;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.user.MessageSendBoxFragment;

import dagger.Component;

@PerFragment
@Component(modules = MessageSendBoxModule.class)
public interface MessageSendBoxComponent {
    void inject(MessageSendBoxFragment messageSendBoxFragment);
}
