/*
 * Dagger component, marked with the PerFragment scope, whose inject method fills a
 * ClassNoticeFragment's injectable members from ClassNoticeModule's bindings.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ClassNoticeModule;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.classes.ClassNoticeFragment;

import dagger.Component;

@PerFragment
@Component(modules = ClassNoticeModule.class)
public interface ClassNoticeComponent {
    void inject(ClassNoticeFragment activity);
}
