/*
 * Returns an install-wide random id, kept in a private SharedPreferences file and cached in a
 * static field so storage is read at most once per process.
 */
package com.brinotia.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 安装标识：首次生成随机 UUID 并保存，之后一直返回同一个值
 */
public class UUIDUtils {
    private static final String PREFS_NAME = "installation";
    private static final String KEY_INSTALLATION_ID = "installation_id";
    private static String sInstallationId;

    /**
     * synchronized so that two threads making the first call can't each generate and store a
     * different id.
     */
    public static synchronized String getInstallationId(Context context) {
        if (sInstallationId == null) {
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String id = sp.getString(KEY_INSTALLATION_ID, null);
            // An empty stored value is treated like a missing one and replaced.
            if (id == null || id.length() == 0) {
                id = generateUUID();
                // commit writes synchronously, so the id is on disk before it is returned.
                sp.edit().putString(KEY_INSTALLATION_ID, id).commit();
            }
            sInstallationId = id;
        }
        return sInstallationId;
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }
}
