/*
 * Holds the fixed endpoint addresses for the request layer: a static-file host and a separate
 * port-18080 management host, with each full URL built by appending a path to one of those two
 * bases.
 */
package com.dralelix.primenglish.server.myrequst;

public class HttpUrlConfig {

    public static final int TIMEOUT_SECONDS = 5;

    public static final String URL_BASE = "http://english-app.example/";
    /**
     * Prefix for per-grade word lists; ServerUtil.getWordData appends gradeKey + "/" +
     * publisherKey + ".json" to it.
     */
    public static final String URL_WORDRES = URL_BASE+"static/english/json/";
    public static final String URL_BASE_PUBLIC = "http://english-app.example:18080/";
    public static final String URL_START = URL_BASE_PUBLIC+ "appmanage/start";
    public static final String URL_FEEDBACK = URL_BASE_PUBLIC+ "appmanage/feedBack";
    public static final String URL_AD_PROPERTY = URL_BASE_PUBLIC+ "appmanage/adProperty";
    public static final String URL_POST_MESSAGE = URL_BASE_PUBLIC+ "appmanage/message";
    /**
     * Unlike the others, these two have no host, so they only work as paths resolved against the
     * Retrofit base URL.
     */
    public static final String URL_GET_USERINFO = "/headking/user/info/";
    public static final String URL_UPDATE_USERINFO = "/headking/user/update";
    public static final String URL_RES_ENGLISH= URL_BASE+ "static/english/json/res.json";
    public static final String URL_RES_ENGLISH_OPPO= URL_BASE+ "static/english/json/res_oppo.json";



}
