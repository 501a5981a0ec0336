/*
 * Dagger component, marked with the PerFragment scope, whose inject method fills a
 * ClassMemberFragment's injectable members from ClassMemberModule's bindings.
 */
package com.example.feng.mybabyonline.mvp.component;

import com.example.feng.mybabyonline.mvp.module.ClassMemberModule;
import com.example.feng.mybabyonline.support.scope.PerFragment;
import com.example.feng.mybabyonline.ui.classes.ClassMemberFragment;

import dagger.Component;

@PerFragment
@Component(modules = ClassMemberModule.class)
public interface ClassMemberComponent {
    void inject(ClassMemberFragment activity);
}
