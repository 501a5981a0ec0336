/*
 * Callbacks for switching among content, empty and progress views.
 */
package com.example.frecyclerviewlibrary.contract;

public interface OnSwitchStateListener {
    void showContent();
    void showEmpty();
    void showProgress();
}
