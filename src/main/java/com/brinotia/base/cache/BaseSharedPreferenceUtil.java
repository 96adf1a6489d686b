/*
 * Provides typed read and write access to SharedPreferences, chosen by the runtime class of the
 * value or the requested Class. The ByDefFile variants use the shared file name below. A null
 * context falls back to BaseApplication.getContext(). Writing with no context available does
 * nothing, and reading then returns the default value.
 */
package com.brinotia.base.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinotia.BaseApplication;

import java.util.Set;

public class BaseSharedPreferenceUtil {

    public static final String KEY_IS_TIPMUSIC = "key_is_tipmusic";
    public static final String KEY_NEWUSER_TIME = "key_newuser_time";
    public static final String KEY_IS_NIGHT_MODE = "key_is_night_mode";
    public static final String KEY_ISBGMUSIC = "isbgmusic";
    public static final String KEY_ISTISHI_COINPAY = "key_istishi_coinpay";
    public static final String KEY_TEXTSTYLE = "textstyle";
    public static final String KEY_ENSURE_ANSWER_AD="key_ensure_answer_ad";

    /**
     * Public and not final, so any code can change which file the ByDefFile methods use.
     */
    public static String SHARED_FILE_NAME = "share_file";

    public static <T> void saveValueByDefFil(Context context, String key, T value) {
        saveValue(context, SHARED_FILE_NAME, key, value);
    }

    public static <T> void saveValue(Context context, String filename, String key, T value) {
        if (context == null) {
            context = BaseApplication.getContext();
            if (context == null ) {
                return;
            }
        }
        SharedPreferences sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only Boolean, Integer, Long, Float, String and String sets are written; a value of any
        // other type leaves the editor empty, but commit still runs.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Set) {
            Set set = (Set) value;
            // Only the first element is checked: an empty set, or one whose first element is a
            // String, is stored. Any other set is skipped.
            if (set.isEmpty() || set.iterator().next() instanceof String) {
                editor.putStringSet(key, set);
            }
        }

        // commit writes synchronously, and its success result is discarded.
        editor.commit();
    }

    public static <T> T getValueByDefFile(Context context, String key, Class type, T defaultValue) {
        return getValue(context, SHARED_FILE_NAME, key, type, defaultValue);
    }

    public static <T> T getValue(Context context, String filename, String key, Class
            type, T defaultValue) {
        if (context == null) {
            context = BaseApplication.getContext();
            if (context == null) {
                return defaultValue;
            }
        }
        SharedPreferences sp = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        // defaultValue must be non-null, because getClass is called on it. The requested type must
        // equal its exact class, or the result is null. For example, type Set.class with a HashSet
        // default returns null.
        if (type != defaultValue.getClass()) {
            return null;
        }
        if (type == Boolean.class) {
            Boolean b = sp.getBoolean(key, (Boolean) defaultValue);
            return (T) b;
        } else if (type == Integer.class) {
            Integer i = sp.getInt(key, (Integer) defaultValue);
            return (T) i;
        } else if (type == Long.class) {
            Long aLong = sp.getLong(key, (Long) defaultValue);
            return (T) aLong;
        } else if (type == Float.class) {
            Float aFloat = sp.getFloat(key, (Float) defaultValue);
            return (T) aFloat;
        } else if (type == String.class) {
            String string = sp.getString(key, (String) defaultValue);
            return (T) string;
        } else if (isType(type.getInterfaces(), Set.class)) {
            Set set = sp.getStringSet(key, (Set) defaultValue);
            return (T) set;
        }
        return null;
    }

    /**
     * Uses identity comparison, and only against the directly listed interfaces, not inherited
     * ones.
     */
    private static boolean isType(Class[] cls, Class origin) {
        for (Class o : cls) {
            if (origin == o) {
                return true;
            }
        }
        return false;
    }
}
