/*
 * Declares the injector for MessageSendActivity under the PerActivity scope; inject fills the
 * activity's members using bindings from MessageSendModule.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.MessageSendModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.MessageSendActivity;

import dagger.Component;

@PerActivity
@Component(modules = MessageSendModule.class)
public interface MessageSendComponent {
    void inject(MessageSendActivity messageSendActivity);
}
