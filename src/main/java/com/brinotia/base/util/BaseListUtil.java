/*
 * Null-safe emptiness test for any List, treating null as empty.
 */
package com.brinotia.base.util;

import java.util.List;

/**
 * 列表工具类
 */
public class BaseListUtil {

    /**
     * null 或空列表都返回 true
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
