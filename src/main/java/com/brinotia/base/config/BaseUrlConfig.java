/*
 * Builds Retrofit instances for the app's remote services. Every builder shares the HTTP client
 * from AdSDK and a Gson converter made from JsonUtils.GSON, and they differ only in base URL: the
 * host from getBaseUrl, that host plus a fixed API path, or the upload host.
 */
package com.brinotia.base.config;

import com.brinotia.AdSDK;
import com.brinotia.base.util.JsonUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseUrlConfig {
    public static final int TIMEOUT_SECONDS = 10;

    public final static String URL_BASE_PUBLIC_DEV = "http://dev.api.example/";
    public final static String URL_BASE_PUBLIC_PROD = "http://rank.api.example/";

    /**
     * 图片资源根路径
     */
    public static final String URL_IMAGE_PREFIX = "http://file.api.example";
    /**
     * 图片上传根路径
     */
    public static final String URL_BASE_FILE = "http://upload.api.example:18080/";

    /**
     * 上传图片
     */
    public static final String URL_IMAGE_UPLOAD = URL_BASE_FILE + "picture/upload";

    /**
     * 创建 接口数据
     */
    public static Retrofit buildTimelineServer() {
        Retrofit client = new Retrofit.Builder()
                .client(AdSDK.getHttpClient())
                .baseUrl(getBaseUrl() + "api/bestidiom/")
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.GSON))
                .build();
        return client;
    }

    /**
     * 创建 接口数据
     */
    public static Retrofit buildRankServer() {
        Retrofit client = new Retrofit.Builder()
                .client(AdSDK.getHttpClient())
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.GSON))
                .build();
        return client;
    }
    /**
     * 创建 接口数据
     */
    public static Retrofit buildFileServer() {
        Retrofit client = new Retrofit.Builder()
                .client(AdSDK.getHttpClient())
                .baseUrl(URL_BASE_FILE)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.GSON))
                .build();
        return client;
    }

    /**
     * 创建 接口数据
     */
    public static Retrofit buildCustomServer() {
        Retrofit client = new Retrofit.Builder()
                .client(AdSDK.getHttpClient())
                .baseUrl(URL_BASE_FILE)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.GSON))
                .build();
        return client;
    }

    /**
     * Only the production host is returned; nothing in this class selects URL_BASE_PUBLIC_DEV, so
     * switching hosts means changing this return.
     */
    public static String getBaseUrl() {
        return URL_BASE_PUBLIC_PROD;
    }

}
