/*
 * Declares no presenter or view; the interface is empty.
 */
package com.example.feng.mybabyonline.mvp.contract;

public interface SplashContract {
}
