/*
 * Maps a single digit from 0 to 9 to a drawable resource id, taken from either a coloured set
 * (number_real_*) or a grey set (number_1_*) chosen by a flag. Each lookup is a plain switch over
 * the digit. The two sets handle input outside 0 to 9 differently, so callers must know which one
 * they use.
 */
package com.brinotia.base.util;

/**
 * 数字资源获取工具类
 */
public class NumberResourceUtil {

    /**
     * 获取彩色数字对应的资源图片，如果isColorful为false则返回灰色数字的图片
     */
    public static int getNumberResource(int num, boolean isColorful) {
        // Example: getNumberResource(7, true) gives number_real_7 and getNumberResource(7, false)
        // gives number_1_7.
        if (isColorful) {
            return getColorNumberResource(num);
        } else {
            return getGreyNumberResource(num);
        }
    }

    /**
     * 获取灰色数字资源，超出0-9时返回0
     */
    public static int getGreyNumberResource(int num) {
        // Starts at 0, which Android never assigns as a resource id, so a caller passing 10 or -1
        // gets 0 back and must check for it before using the result.
        int res = 0;
        switch (num) {
            case 0:
                res = com.brinotia.base.R.drawable.number_1_0;
                break;
            case 1:
                res = com.brinotia.base.R.drawable.number_1_1;
                break;
            case 2:
                res = com.brinotia.base.R.drawable.number_1_2;
                break;
            case 3:
                res = com.brinotia.base.R.drawable.number_1_3;
                break;
            case 4:
                res = com.brinotia.base.R.drawable.number_1_4;
                break;
            case 5:
                res = com.brinotia.base.R.drawable.number_1_5;
                break;
            case 6:
                res = com.brinotia.base.R.drawable.number_1_6;
                break;
            case 7:
                res = com.brinotia.base.R.drawable.number_1_7;
                break;
            case 8:
                res = com.brinotia.base.R.drawable.number_1_8;
                break;
            case 9:
                res = com.brinotia.base.R.drawable.number_1_9;
                break;
        }
        return res;
    }

    /**
     * 获取彩色数字资源，超出0-9时返回数字0的资源
     */
    public static int getColorNumberResource(int num) {
        // Starts at the zero image, so out-of-range input such as 12 still yields a drawable (the
        // zero) instead of 0; case 0 just sets the same value again.
        int res = com.brinotia.base.R.drawable.number_real_0;
        switch (num) {
            case 0:
                res = com.brinotia.base.R.drawable.number_real_0;
                break;
            case 1:
                res = com.brinotia.base.R.drawable.number_real_1;
                break;
            case 2:
                res = com.brinotia.base.R.drawable.number_real_2;
                break;
            case 3:
                res = com.brinotia.base.R.drawable.number_real_3;
                break;
            case 4:
                res = com.brinotia.base.R.drawable.number_real_4;
                break;
            case 5:
                res = com.brinotia.base.R.drawable.number_real_5;
                break;
            case 6:
                res = com.brinotia.base.R.drawable.number_real_6;
                break;
            case 7:
                res = com.brinotia.base.R.drawable.number_real_7;
                break;
            case 8:
                res = com.brinotia.base.R.drawable.number_real_8;
                break;
            case 9:
                res = com.brinotia.base.R.drawable.number_real_9;
                break;
        }
        return res;
    }
}
