/*
 * Sends warning and error messages either to a java.util.logging Logger, with the tag prefixed, or
 * to Android's Log. It also turns a throwable's stack trace into text that can be appended to a
 * message. A static enabled flag gates all output.
 */
package com.baidu.autoupdatesdk.obf;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogHelper {
    private static boolean enabled = true;
    private static boolean useJulLogger = false;
    private static Logger julLogger;

    /**
     * Returns an empty string for null so callers can concatenate the result without checking;
     * otherwise prints the trace into an in-memory writer.
     */
    public static String stackTrace(Throwable tr) {
        if (tr == null) {
            return "";
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        tr.printStackTrace(printWriter);

        return stringWriter.toString();
    }

    public static void warn(String tag, String msg) {
        if (!enabled)
            return;

        // The JUL path needs both the flag and a non-null logger; if either is missing, the
        // message falls back to Android Log.
        if (useJulLogger && julLogger != null) {
            julLogger.log(Level.WARNING, tag + ": " + msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void warn(String tag, String msg, Throwable tr) {
        String warningMessage = msg + "\n" + stackTrace(tr);
        error(tag, warningMessage);
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            if (useJulLogger && julLogger != null) {
                julLogger.log(Level.SEVERE, tag + ": " + msg);
            } else {
                Log.e(tag, msg);
            }
        }
    }
}
