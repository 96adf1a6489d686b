/*
 * Thin front for android.util.Log with a default tag. Debug output depends on the mutable DEBUG
 * flag, while error output is always written.
 */
package com.brinotia.base.util;

import android.util.Log;

/**
 * 日志工具类，DEBUG 为 false 时不输出 d 日志
 */
public class L {
    public static final String TAG = "brinotia";

    /**
     * Public and non-final so the app can turn debug logging on at run time; it starts off.
     */
    public static boolean DEBUG = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            // String.valueOf turns a null message into the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
