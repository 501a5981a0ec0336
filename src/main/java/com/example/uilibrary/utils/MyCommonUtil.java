/*
 * Emptiness checks for strings, lists and TextView text, plus trimmed-text extraction, where blank
 * text and the word "null" in any case both count as empty.
 */
package com.example.uilibrary.utils;

import android.widget.TextView;

import java.util.List;

public class MyCommonUtil {

    public static boolean isEmpty(String string) {
        if (string == null) {
            return true;
        }
        if ("null".equalsIgnoreCase(string)) {
            return true;
        }
        if (string.trim().length() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmpty(List lv) {
        if (lv == null) {
            return true;
        }
        if (lv.size() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmpty(TextView tv) {
        return isEmpty(getTextString(tv));
    }

    public static String getTextString(TextView tv) {
        // Appending "" turns a null CharSequence into the string "null", which isEmpty then maps
        // to "". For example, text "  ab " yields "ab".
        return getTextString(tv.getText() + "");
    }

    public static String getTextString(String string) {
        return isEmpty(string) ? "" : string.trim();
    }


}
