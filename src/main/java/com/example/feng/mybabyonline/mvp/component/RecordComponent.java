/*
 * Declares the injector for RecordFragment with PerFragment scope; inject fills the fragment's
 * members using bindings from RecordModule.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.RecordModule;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.record.RecordFragment;

import dagger.Component;

@PerFragment
@Component(modules = RecordModule.class)
public interface RecordComponent {
    void inject(RecordFragment recordFragment);
}
