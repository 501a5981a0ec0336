/*
 * Dagger component, marked with the PerFragment scope, whose inject method fills a
 * ClassVideoFragment's injectable members from ClassVideoModule's bindings.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ClassVideoModule;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.classes.ClassVideoFragment;

import dagger.Component;

@PerFragment
@Component(modules = ClassVideoModule.class)
public interface ClassVideoComponent {
    void inject(ClassVideoFragment activity);
}
