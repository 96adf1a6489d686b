/*
 * Holds preference key names and thin wrappers over BaseSharedPreferenceUtil. saveValue and
 * getValue always use the file shared_deffile_name. saveValueToFile and getValueFromFile take the
 * file name from the caller, such as FILE_STARTDATA. A value should be read back with the same
 * file name it was saved under.
 */
package com.dralelix.primenglish.cache;

import android.content.Context;

import com.brinotia.base.cache.BaseSharedPreferenceUtil;

public class SharedPFileUtil {
    private static final String SHARED_DEFFILE_NAME = "shared_deffile_name";
    public static final String FILE_STARTDATA = "file_startdata";

    public static final String KEY_EXTRA_PROPERT = "KEY_EXTRA_PROPERT";
    public static final String KEY_AD_PROPERTY = "key_ad_property";

    public static final String KEY_IS_PrivacyPolicy_SHOW = "is_privacypolicy_show";

    /**
     * Ends with an underscore, so it serves as a prefix that is joined with another part to form
     * the full key.
     */
    public static final String KEY_CLICKREAD_ = "key_clickread_"; // 点读本的页的点读缓存
    public static final String KEY_ENGLISHRES_GETTIME = "key_englishres_gettime"; // 远程英语资源的最近一次获取时间

    public static final String KEY_LAST_PAINT_GROUPPOS = "key_last_paint_grouppos";

    public static final String KEY_LAST_GETUPDATE_TIME = "key_last_getupdate_time";//获取app最新版本的最近一次检查时间
    public static final String KEY_LAST_GETUPDATE_CONTENT = "key_last_getupdate_content";//获取app最新版本的最近一次检查到的版本内容

    public static final String KEY_GRADE = "key_grade";
    public static final String KEY_PUBLISHER = "key_publisher";


    public static <T> void saveValue(Context context, String key, T value) {
        BaseSharedPreferenceUtil.saveValue(context, SHARED_DEFFILE_NAME, key, value);
    }

    /**
     * clazz tells the base utility which type to read, and the result is cast unchecked to T, so a
     * clazz that disagrees with T only fails where the caller uses the value.
     */
    public static <T> T getValue(Context context, String key, Class clazz, T defaultValue) {
        return (T) BaseSharedPreferenceUtil.getValue(context, SHARED_DEFFILE_NAME, key, clazz, defaultValue);
    }

    /**
     * Same as saveValue, but written to the file the caller names instead of the default file.
     */
    public static <T> void saveValueToFile(Context context, String filename, String key, T value) {
        BaseSharedPreferenceUtil.saveValue(context, filename, key, value);
    }

    /**
     * Same unchecked cast as getValue, read from the named file; defaultValue is returned in
     * whatever case the base utility uses it.
     */
    public static <T> T getValueFromFile(Context context, String filename, String key, Class clazz, T defaultValue) {
        return (T) BaseSharedPreferenceUtil.getValue(context, filename, key, clazz, defaultValue);
    }

}
