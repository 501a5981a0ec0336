package com.example.uilibrary.utils;

public class StringUtil {

    /**
     * Cuts text longer than maxLength to maxLength characters followed by "...".
     */
    public static String checkLength(String text, int maxLength) {
        if (text == null) {
            // null becomes empty text, never null.
            return "";
        }
        // checkLength("abcdef", 4) gives "abcd...", so the result can be three characters longer
        // than maxLength.
        return text.length() > maxLength ? text.substring(0, maxLength) + "..." : text;
    }

    /**
     * Hides the middle four digits of an 11-digit phone number: 13812345678 gives 138****5678.
     * Other text is returned as it is.
     */
    public static String hidePhone(String phone) {
        // Only text of exactly 11 characters is masked. null and other lengths come back
        // unchanged.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
