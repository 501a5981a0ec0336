/*
 * Shows a short toast with the context from Fapp.getContext().
 */
package com.example.feng.mybabyonline.support.utils;

import com.example.feng.mybabyonline.Fapp;
import com.example.uilibrary.utils.ToastUtil;

/**
 * 不需要Context的Toast
 */
public class ToastUtils {

    public static void showShort(String text) {
        ToastUtil.showToast(Fapp.getContext(), text);
    }
}
