/*
 * Declares the injector for MessageShowActivity under the PerActivity scope; inject fills the
 * activity's members using bindings from MessageShowModule.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.MessageShowModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.user.MessageShowActivity;

import dagger.Component;

@PerActivity
@Component(modules = MessageShowModule.class)
public interface MessageShowComponent {
    void inject(MessageShowActivity messageShowActivity);
}
