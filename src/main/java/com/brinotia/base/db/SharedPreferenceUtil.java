/*
 * Reads and writes typed values in Android SharedPreferences. saveValue and getValue use one fixed
 * file named after the package, while the ByFile variants take the file name from the caller. Both
 * pairs dispatch on runtime type (Boolean, Integer, Long, Float, String or a String Set) to the
 * matching typed put or get. A key must be read back as the type it was written with, because the
 * typed getters of SharedPreferences throw ClassCastException on a mismatch.
 */
package com.brinotia.base.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * sharedPreference数据存储
 */
public class SharedPreferenceUtil {

    /**
     * The file name is the package name plus this suffix, e.g. "com.brinotia.app.share".
     */
    private static final String SHARED_PREFERENCE_NAME = ".share";

    /**
     * No method in this class reads it; callers can pass it as the fileName of the ByFile methods.
     */
    public static String SHARED_FILE_NAME = "share_file";

    public static final String KEY_IS_FONT_SIZE = "KEY_IS_FONT_SIZE";
    public static final String KEY_IS_TIPMUSIC = "key_is_tipmusic";
    public static final String KEY_ISBGMUSIC = "isbgmusic";
    public static final String KEY_ISTISHI_COINPAY = "key_istishi_coinpay";
    //完成猜成语组件的数据库
    public static final String KEY_IS_INIT_GUESS_IDIOM_DB = "is_insert_guess_idiom_db_3";

    public static final String KEY_ENSURE_ANSWER_AD = "key_ensure_answer_ad"; // 答案离正确只差一个字时是否弹出广告
    public static final String KEY_DAILY_WATCH_VIDEO = "key_daily_watch_video"; //每天进度
    public static final String KEY_GAME_WATCH_VIDEO = "key_game_watch_video"; //关卡进度
    public static final String KEY_AD_PROPERTY = "key_ad_property";//缓存道具属性信息
    public static final String KEY_EXTRA_PROPERT = "key_extra_property";//额外获得道具属性信息


    public static final String KEY_LAST_GETUPDATE_TIME = "key_last_getupdate_time";
    public static final String KEY_LAST_GETUPDATE_CONTENT = "key_last_getupdate_content";

    public static final String KEY_TEXTSTYLE = "textstyle";
    public static final String KEY_IS_NIGHT_MODE = "key_is_night_mode";
    public static final String KEY_IS_GET_NEWUSERGOLD = "key_is_get_newusergold";
    public static final String KEY_NEWUSER_TIME = "key_newuser_time";
    public static final String KEY_IS_PrivacyPolicy_SHOW = "is_privacypolicy_show";
    public static final String KEY_WATCH_VIDEO_INFO = "key_watch_video_info";
    public static final String KEY_CHAINGAME_MORE_ANSWER = "key_chaingame_more_answer";//接龙成语页面多邮答案是否出现视频广告
    public static final String KEY_HASCOMMENT_REWARDED = "key_hascomment_rewarded";//是否已经获得好评奖励
    public static final String KEY_IS_PLAY_MORE = "key_is_play_more";//是否获得更多欢乐包



    public static final String KEY_FOR_FAV_QUESTION = "KEY_FOR_FAV_QUESTION";
    public static final String KEY_FOR_LAST_SHARE = "key_for_last_share_";

    public static final String KEY_IS_RECOMMENDED = "key_is_recommended";
    /**
     * 各种数据更新后的版本的保存
     */
    public static interface DataVersion {

        /**
         * Plain int constants, and values repeat across entries, as IDIOM_XXX_LIB and NAME_LIB
         * both hold 1, so they cannot tell data sets apart by value.
         */
        public static final int IDIOM_XXX_LIB = 1;//疯狂快车
        public static final int GUESS_IDIOM = 7;//哪个成语
        public static final int TABLE_CHAIN = 10;//成语接龙
        public static final int NAME_LIB  =1; //起名
        public static final int IDIOM_INFO = 7;
        public static final int TIME_INFO = 1;
    }

    /**
     * 保存数据
     *
     * @param context 上下文
     * @param key     键
     * @param value   值：支持{@link Boolean}{@link Integer}{@link Long}{@link Float}{@link String}{@link Set}
     * @param <T>     值得类型
     */
    public static <T> void saveValue(Context context, String key, T value) {
        // Opens the file named package name plus SHARED_PREFERENCE_NAME in private mode, so other
        // apps cannot read it.
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Types are tested in order; a value of any other type, or null, matches no branch, yet
        // commit still runs, so nothing is written and the old entry stays.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Set && (((Set) value).isEmpty() || ((Set) value).iterator().next() instanceof String)) {
            editor.putStringSet(key, (Set<String>) value);
        }
        // commit writes synchronously on the calling thread and its boolean result is dropped, so
        // a failed write goes unreported.
        editor.commit();
    }

    /**
     * 获取保存的数据
     *
     * @param context       上下文
     * @param key           键
     * @param dataClass     保存的值的类型
     * @param defauleVaulue 保存的默认值
     * @param <T>           保存的值的类型
     * @return key对应的value，可能为null
     */
    public static <T> T getValue(Context context, String key, Class dataClass, T defauleVaulue) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The default's runtime class must equal dataClass exactly, so defauleVaulue cannot be
        // null and a HashSet default needs HashSet.class, not Set.class; any mismatch returns null
        // instead of the stored value.
        if (dataClass != defauleVaulue.getClass()) {
            return null;
        }
        if (dataClass == Boolean.class) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defauleVaulue));
        } else if (dataClass == Integer.class) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defauleVaulue));
        } else if (dataClass == Long.class) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defauleVaulue));
        } else if (dataClass == Float.class) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defauleVaulue));
        } else if (dataClass == String.class) {
            return (T) sp.getString(key, (String) defauleVaulue);
        } else if (isType(dataClass.getInterfaces(), Set.class)) {
            // SharedPreferences may hand back its own stored Set, so callers should copy it before
            // changing it.
            return (T) sp.getStringSet(key, (Set<String>) defauleVaulue);
        } else {
            return null;
        }
    }

    /**
     * 保存数据
     *
     * @param context 上下文
     * @param key     键
     * @param value   值：支持{@link Boolean}{@link Integer}{@link Long}{@link Float}{@link String}{@link Set}
     * @param fileName   值：    文件名
     * @param <T>     值得类型
     */
    public static <T> void saveValueByFile(Context context, String key, T value, String fileName) {
        // Same dispatch as saveValue but into the caller-named file; each fileName is a separate
        // store, so a key written here is not seen by getValue or under another name.
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Set && (((Set) value).isEmpty() || ((Set) value).iterator().next() instanceof String)) {
            editor.putStringSet(key, (Set<String>) value);
        }
        editor.commit();
    }

    /**
     * 获取保存的数据
     *
     * @param context       上下文
     * @param key           键
     * @param dataClass     保存的值的类型
     * @param defauleVaulue 保存的默认值
     * @param fileName   值：  文件名
     * @param <T>           保存的值的类型
     * @return key对应的value，可能为null
     */
    public static <T> T getValueByFile(Context context, String key, Class dataClass, T defauleVaulue, String fileName) {
        // Mirrors getValue against fileName, with the same exact-class rule on the default and the
        // same null results.
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (dataClass != defauleVaulue.getClass()) {
            return null;
        }
        if (dataClass == Boolean.class) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defauleVaulue));
        } else if (dataClass == Integer.class) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defauleVaulue));
        } else if (dataClass == Long.class) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defauleVaulue));
        } else if (dataClass == Float.class) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defauleVaulue));
        } else if (dataClass == String.class) {
            return (T) sp.getString(key, (String) defauleVaulue);
        } else if (isType(dataClass.getInterfaces(), Set.class)) {
            return (T) sp.getStringSet(key, (Set<String>) defauleVaulue);
        } else {
            return null;
        }
    }

    /**
     * Linear scan by reference equality; a class that declares no interfaces gives an empty array
     * and returns false.
     */
    private static boolean isType(Class<?>[] interfaces, Class<?> type) {
        for (Class<?> interfaceClass : interfaces) {
            if (type == interfaceClass) {
                return true;
            }
        }
        return false;
    }

}
