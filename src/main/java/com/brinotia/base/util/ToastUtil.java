/*
 * Shows Android system toasts. One method takes any duration, and two shortcuts fix it to short or
 * long.
 */
package com.brinotia.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 系统提示工具类
 */
public class ToastUtil {

    /**
     * 显示
     */
    public static void showSystemToast(Context context, String content,
                                       int toastShowTime) {
        // toastShowTime goes straight to Toast.makeText as its duration, normally
        // Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(context, content, toastShowTime).show();
    }

    /**
     * 显示短一点的
     */
    public static void showSystemShortToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示长一点的
     */
    public static void showSystemLongToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

}
