/*
 * Callbacks a presenter uses to reach its screen: messages, a progress dialog and the hosting
 * Context.
 */
package com.example.feng.mybabyonline.app;

import android.content.Context;

/**
 * MVP中View的公共接口，由BaseActivity和BaseFragment实现
 */
public interface BaseView {

    void showSnackBar(String text);

    void showShortToast(String text);

    void showProgress(String text);

    /**
     * 返回承载界面的Activity
     */
    Context attachView();
}
