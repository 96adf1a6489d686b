/*
 * Reads and writes values in the preferences file named file_json through
 * BaseSharedPreferenceUtil. It also rebuilds the cached English resource data from the JSON string
 * stored there under KEY_JSON_MAIN_ENG_RES.
 */
package com.dralelix.primenglish.cache;

import android.content.Context;
import android.text.TextUtils;

import com.dralelix.primenglish.model.ResEnglish;
import com.dralelix.primenglish.server.parse.ParseUtil;
import com.brinotia.base.cache.BaseSharedPreferenceUtil;
import com.google.gson.reflect.TypeToken;

public class JsonSharedPFileUtil {
    private static final String SHARED_FILE_JSON = "file_json";

    /**
     * Ends with an underscore, so it reads as a prefix to be joined with another part to form the
     * full key.
     */
    public static final String KEY_WORD = "word_";
    public static final String KEY_JSON_MAIN_ENG_RES = "json_main_eng_res";

    public static <T> void saveJsonValue(Context context, String key, T value) {
        BaseSharedPreferenceUtil.saveValue(context, SHARED_FILE_JSON, key, value);
    }

    public static <T> T getJsonValue(Context context, String key, Class clazz, T defaultValue) {
        return (T) BaseSharedPreferenceUtil.getValue(context, SHARED_FILE_JSON, key, clazz, defaultValue);
    }

    public static ResEnglish getCacheResEnglishData(Context context) {
        // A missing entry yields the empty default, which skips parsing and returns null.
        String json = getJsonValue(context, KEY_JSON_MAIN_ENG_RES, String.class, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                return ParseUtil.parseJsonByType(json, new TypeToken<ResEnglish>() {
                }.getType());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
