package com.brinotia.base.util;

import com.google.gson.Gson;

/**
 * 全局共用的 Gson 实例
 */
public class JsonUtils {
    /**
     * Gson instances can be shared across threads, so one instance serves all callers.
     */
    public static final Gson GSON = new Gson();
}
