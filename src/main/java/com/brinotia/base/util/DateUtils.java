/*
 * Formats, parses and compares dates for display and for short relative labels. getDateDisplay and
 * getDateDesc both rely on isToday and isYesterday, which compare year, month and day in the
 * default time zone. Parsing and formatting go through shared static SimpleDateFormat patterns,
 * apart from localToUTC, which builds its own, and getDateDesc, which reads DBUtils.DB_FORMAT. The
 * remaining helpers convert minute strings, ages and day counts.
 */
package com.brinotia.base.util;

import com.brinotia.base.db.DBUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    // 24小时制
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat DATE_ONLY_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * In milliseconds these are 3,600,000, 86,400,000 and 604,800,000, all of which fit in an int.
     */
    public static final int HOUR_MILLISECONDS = 1000 * 60 * 60;
    public static final int DAY_MILLISECONDS = HOUR_MILLISECONDS * 24;
    public static final int WEEK_MILLISECONDS = DAY_MILLISECONDS * 7;

    /**
     * Dates from today show only the time, and other dates show the date with the time.
     */
    public static String getDateDisplay(Date date) {
        if (isToday(date))
            return TIME_FORMAT.format(date);
        else
            return DATE_FORMAT.format(date);
    }

    public static String getDateDisplay(long millis) {
        Date date = new Date(millis);
        return getDateDisplay(date);
    }

    /**
     * 将本地日期转换成UTC日期
     * @param dateStr 本地时间
     * @return Date UTC时间
     */
    public static Date localToUTC(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //输入local日期格式
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long millis = date.getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);

        // Both offsets are taken at that instant, so DST is included. In a zone at UTC+8 without
        // DST, a parsed local 12:00:00 moves back 8 hours, and formatting the result locally shows
        // 04:00, the UTC wall time.
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        int zoneOffset = calendar.get(Calendar.ZONE_OFFSET);

        calendar.add(Calendar.MILLISECOND, -(dstOffset + zoneOffset)); //减去时差
        return new Date(calendar.getTimeInMillis());
    }

    /**
     * A null date counts as past, and a date equal to now does not.
     */
    public static boolean isPast(Date date){
        if(date == null)
            return true;
        return new Date().after(date);
    }

    /**
     * The string holds epoch milliseconds. Empty or non-numeric input yields null.
     */
    public static Date convertLongToDate(String longTimeStr) {
        if(StringUtil.isEmpty(longTimeStr))
            return null;

        Date date = null;
        try {
            long time = Long.parseLong(longTimeStr);
            date = new Date(time);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Empty or unparsable input yields an empty string.
     */
    public static String getDateDesc(String dateStr) {
        if(StringUtil.isEmpty(dateStr)){
            return "";
        }
        Date date;
        try {
            date = DBUtils.DB_FORMAT.parse(dateStr);
        } catch (ParseException e) {
            return "";
        }
        Date now = new Date();
        long dateMillis = date.getTime();
        long nowMillis = now.getTime();

        // The order of checks matters. Anything under an hour old, including a future date with a
        // negative difference, is "刚刚" even if it fell before midnight. After that come today,
        // yesterday, under seven full days, and then the oldest label.
        if (nowMillis - dateMillis < HOUR_MILLISECONDS) {
            return "刚刚";
        } else if (isToday(date)) {
            return "今天";
        } else if (isYesterday(date)) {
            return "昨天";
        } else if (nowMillis - dateMillis < WEEK_MILLISECONDS) {
            return "本周";
        } else {
            return "很久以前";
        }
    }

    @SuppressWarnings("deprecation")
    public static final boolean isToday(Date date) {
        if (date == null)
            return false;
        else {
            Date today = new Date();
            // The deprecated getters read fields in the default time zone, so "today" follows the
            // device's calendar day.
            return today.getYear() == date.getYear() && today.getMonth() == date.getMonth()
                    && today.getDate() == date.getDate();
        }
    }

    @SuppressWarnings("deprecation")
    public static final boolean isYesterday(Date date) {
        if (date == null)
            return false;
        else {
            Date now = new Date();
            // Yesterday is now minus exactly 24 hours, and its calendar day is compared.
            Date yesterday = new Date(now.getTime() - DateUtils.DAY_MILLISECONDS);
            return yesterday.getYear() == date.getYear() && yesterday.getMonth() == date.getMonth()
                    && yesterday.getDate() == date.getDate();
        }
    }

    /**
     * MM:SS转成毫秒为单位
     *
     * @param time
     * @return
     */
    public static int convertTimeToMilliseconds(String time) {
        // Blank input, or input without a colon, returns 0. Non-numeric parts throw
        // NumberFormatException.
        if (time == null || "".equals(time.trim()))
            return 0;
        String[] split = time.split(":");
        if (split.length <= 1)
            return 0;
        // 小数点
        int poi = 0;
        // The digits after the dot count as hundredths. "01:30.5" gives 90 seconds plus 5 times 10
        // ms, or 90050.
        if (split[1].contains(".")) {
            String s[] = split[1].split("[.]");
            if (s.length == 2) {
                split[1] = s[0];
                poi = Integer.parseInt(s[1]);
            }
        }
        int minute = Integer.parseInt(split[0]);
        int second = Integer.parseInt(split[1]);
        return (minute * 60 + second) * 1000 + poi * 10;
    }

    /**
     * 通过年月日获取岁数
     * @param date 出生日期
     * @return 岁数
     */
    public static String getAgeText(Date date, String yearUnit, String monthUnit, String dayUit) {
        // A null birth date yields an empty string.
        if(date == null)
            return "";

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        int yearB = calendar.get(Calendar.YEAR);
        int monthB = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        calendar.setTime(new Date());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date2 = calendar.get(Calendar.DATE);

        // Days are borrowed from the previous month's real length. The calendar is set to the 1st
        // and stepped back one day to read that length. For example, born on day 20, today the 5th
        // after a 30-day month, date2 becomes 35 and one month is taken away, leaving 15 days.
        if (date2 < day) {
            calendar.set(Calendar.DATE, 1);
            calendar.add(Calendar.DATE, -1);
            date2 = date2 + calendar.get(Calendar.DATE);
            month -= 1;
        }
        // If the month, after any borrow, is before the birth month, twelve months are borrowed
        // from the year.
        if (month < monthB) {
            month = month + 12;
            year -= 1;
        }

        year -= yearB;
        month -= monthB;
        int day2 = date2 - day;

        String result = "";
        // Years appear only when positive. Months appear when positive or when years are shown,
        // and days always appear.
        if(year > 0)
            result += year + yearUnit;

        if(month > 0 || year > 0)
            result += month + monthUnit;

        result += day2 + dayUit;
        return result;
    }

    public static int countDays(Date dateB) {
        if(dateB == null)
            return 0;
        long dateA = new Date().getTime();
        // Whole elapsed days are counted and then one is added, so a date 36 hours ago gives 2 and
        // a date a moment ago gives 1.
        return (int) ((dateA - dateB.getTime()) / ((long) DAY_MILLISECONDS) + 1L);
    }
}
