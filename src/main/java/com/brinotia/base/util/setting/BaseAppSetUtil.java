/*
 * Reads the night-mode flag from app preferences, with off as the default.
 */
package com.brinotia.base.util.setting;

import android.content.Context;

import com.brinotia.base.db.SharedPreferenceUtil;

/**
 * 应用设置读取
 */
public class BaseAppSetUtil {

    /**
     * 是否夜间模式，和写入方使用同一个存储（db.SharedPreferenceUtil，文件 <包名>.share）
     */
    public static boolean isNightMode(Context context) {
        Boolean night = SharedPreferenceUtil.getValue(context, SharedPreferenceUtil.KEY_IS_NIGHT_MODE, Boolean.class, false);
        // The null check keeps a null Boolean from being unboxed.
        return night != null && night;
    }
}
