/*
 * Writes info-level messages under one fixed tag through a shared instance that is created lazily.
 */
package com.example.feng.mybabyonline.support.utils;

import android.util.Log;

/**
 * 日志
 */
public class MyLogger {
    private static final String TAG = "MyBabyOnline";
    private static MyLogger jLog;

    public static MyLogger jLog() {
        if (jLog == null) {
            jLog = new MyLogger();
        }
        return jLog;
    }

    public void i(Object msg) {
        // String.valueOf accepts any object, and a null message is logged as "null".
        Log.i(TAG, String.valueOf(msg));
    }
}
