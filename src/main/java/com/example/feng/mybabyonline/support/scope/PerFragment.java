/*
 * Runtime-retained javax.inject scope annotation, declared the same way as the other two.
 */
package com.example.feng.mybabyonline.support.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public  @interface  PerFragment {
}
