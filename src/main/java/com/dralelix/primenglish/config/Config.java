/*
 * Holds the app's fixed string values: two WX-prefixed credentials, an app key, two key names and
 * a store page link.
 */
package com.dralelix.primenglish.config;

public class Config {
    public static final String WX_APPID = "YOUR_WX_APPID";
    public static final String WX_APPKEY = "YOUR_WX_APPKEY";

    public static final String MY_APPKEY = "YOUR_APPKEY";

    /**
     * These literal constants are inlined into callers at compile time, so changing one means
     * recompiling every class that uses it.
     */
    public static final String KEY_ISINIT_COURSE_DB = "isinit_course_db2";
    public static final String KEY_ISINIT_USER_DB = "init_user_info_db1";

    public static final String APP_STORE_URL = "http://app.mi.com/details?id=com.dralelix.primenglish";
}
