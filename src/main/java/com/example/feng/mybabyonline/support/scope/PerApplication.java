/*
 * Another javax.inject scope annotation, kept at runtime so injection code can read it.
 */
package com.example.feng.mybabyonline.support.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerApplication {
}
