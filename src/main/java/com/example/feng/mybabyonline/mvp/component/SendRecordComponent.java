/*
 * Declares the injector for SendRecordActivity under the PerActivity scope; inject fills the
 * activity's members using bindings from SendRecordModule.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.SendRecordModule;
import com.example.feng.mybabyonline.support.scope.PerActivity;
import com.example.feng.mybabyonline.ui.record.SendRecordActivity;

import dagger.Component;

@PerActivity
@Component(modules = SendRecordModule.class)
public interface SendRecordComponent {
    void inject(SendRecordActivity sendRecordActivity);
}
