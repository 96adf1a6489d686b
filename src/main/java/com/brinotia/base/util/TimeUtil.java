/*
 * Trims timestamp strings for display and turns them into relative labels such as "just now" or "N
 * minutes ago". Parsing goes through BaseDateUtil, and the age is the gap in milliseconds to the
 * current clock.
 */
package com.brinotia.base.util;

import java.util.Date;

public class TimeUtil {

    private static final long year = 32140800000L; //372天
    private static final long month = 2678400000L; //31天
    private static final long day = 86400000L; //1天
    private static final long hour = 3600000L; //1小时
    private static final long minute = 60000L; //1分钟

    /**
     * 只保留到分钟(16)
     */
    public static String getDisplayTime(String time) {
        if (StringUtil.isEmpty(time)) {
            return null;
        }
        // Strings of 16 characters or fewer are returned whole. Longer ones keep only their first
        // 16 characters.
        if (time.length() <= 16) {
            return time;
        } else {
            return time.substring(0, 16);
        }
    }

    public static String getTimeFormatText(String timeString) {
        if (StringUtil.isEmpty(timeString)) {
            return null;
        }

        Date date = BaseDateUtil.getFullDateParse(timeString);
        Date nowTime = new Date();
        long diff = nowTime.getTime() - date.getTime();
        if (diff < minute) { // min
            return "刚刚";
        } else if (diff < hour) { // hour
            // Integer division truncates, so a gap of 150000 ms gives 150000 / 60000 = 2, which
            // becomes "2分钟前". A negative gap, meaning a future time, falls into the first branch.
            return (diff / minute + "分钟前");
        } else if (diff < day) { // day
            return (diff / hour + "小时前");
        } else {
            // Gaps of a day or more fall back to the raw string cut to 16 characters.
            return timeString.substring(0, 16);
        }
    }

}
