/*
 * Dagger component, marked with the PerFragment scope, whose inject method fills a
 * ClassNewsFragment's injectable members from ClassNewsModule's bindings.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ClassNewsModule;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.classes.ClassNewsFragment;

import dagger.Component;

@PerFragment
@Component(modules = ClassNewsModule.class)
public interface ClassNewsComponent {
    void inject(ClassNewsFragment activity);
}
