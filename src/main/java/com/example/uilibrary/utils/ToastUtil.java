/*
 * Shows short toasts through one shared Toast, so each new message replaces the text of the
 * current one instead of queuing another toast.
 */
package com.example.uilibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;

    public static void showToast(Context context, String content) {
        try {
            // The Toast is built once, with the first caller's context; later calls only change
            // its text.
            if (null == toast) {
                toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
            } else {
                toast.setText(content);
            }
            // Any exception from building or showing is swallowed, so a failed toast simply shows
            // nothing.
            toast.show();
        } catch (Exception e) {
        }

    }

    /**
     * Same shared-toast path, but the text comes from a string resource resolved through the given
     * context on each call.
     */
    public static void showToast(Context context, int content) {
        try {
            if (null == toast) {
                toast = Toast.makeText(context, context.getText(content), Toast.LENGTH_SHORT);
            } else {
                toast.setText(context.getText(content));
            }
            toast.show();
        } catch (Exception e) {
        }
    }
}
