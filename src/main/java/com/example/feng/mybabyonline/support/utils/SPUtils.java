/*
 * Saves and reads single values in the shared preferences file named by
 * PreferencesUtil.PREFERENCES_NAME.
 */
package com.example.feng.mybabyonline.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按key保存单个值，和PreferencesUtil用同一个文件，退出登录时一起清除。
 * 同一个key有时存int有时存String，所以都按文本保存
 */
public class SPUtils {

    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(PreferencesUtil.PREFERENCES_NAME, Context.MODE_PRIVATE);
        // commit writes to disk before it returns. A null object is saved as the text "null".
        sp.edit().putString(key, String.valueOf(object)).commit();
    }

    /**
     * 没有保存过时返回defaultObject
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(PreferencesUtil.PREFERENCES_NAME, Context.MODE_PRIVATE);
        // getAll returns a value of whatever type was stored. Values saved by put come back as
        // String: put(ctx, "age", 3) and then get gives "3", not 3.
        Object value = sp.getAll().get(key);
        return value == null ? defaultObject : value;
    }
}
