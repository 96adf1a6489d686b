/*
 * Holds app-wide constants and a few mutable static values: preference key names, the public image
 * URL, parameter names, and paths and a user score that other code may assign while running.
 */
package com.brinotia.base.config;

import com.brinotia.base.model.UserScore;

public class BaseConstants {
    public static String DEFAULT_APPSTORE_PATH = "";
    public static final String UMENG_APPKEY = "UMENG_APPKEY";


    /** 图片的公共访问地址  */
    public static final String URL_IMAGEPATH = "https://images.example/";

    /**
     * 权限关闭上次时间
     */
    public static final String KEY_LAST_PERMISSION_TIME = "KEY_LAST_PERMISSION_TIME";

    public static String SIGNKEY = "YOUR_SIGN_KEY";

    public interface Params {
        public String PARAM1 = "param_1";
        public String PARAM2 = "param_2";
        public String PARAM3 = "param_3";
        public String PARAM4 = "param_4";
        public String PARAM5 = "param_5";
    }

    /**
     * Starts as null, like BGMUSIC_PATH and score, so readers must handle null until some code
     * assigns it.
     */
    public static String FONTS_PATH = null;
    public static String BGMUSIC_PATH = null;

    public static UserScore score;
}
