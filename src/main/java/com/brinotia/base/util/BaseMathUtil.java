package com.brinotia.base.util;

import java.util.Random;

/**
 * 数学工具类
 */
public class BaseMathUtil {
    private static final Random RANDOM = new Random();

    /**
     * 返回 [min, max) 之间的随机整数，不包含 max；max <= min 时返回 min
     */
    public static int getRandomBetween(int min, int max) {
        if (max <= min) {
            return min;
        }
        // Example: min 0 and max 4 give one of 0, 1, 2 or 3.
        return min + RANDOM.nextInt(max - min);
    }
}
