/*
 * Date helpers built on SimpleDateFormat and Calendar in the default time zone and locale.
 * Formatting and parsing go through getDateFormat and getDateParse, which the yyyy-MM-dd and
 * full-timestamp wrappers call. The remaining methods compare timestamps against the current clock
 * or turn a second count into a clock-style string.
 */
package com.brinotia.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p/>
 * 类的功能描述: 时间工具类
 */

public class BaseDateUtil {

    public static String getDateFormat(Date date, String pattern) {
        // A new formatter is built on each call, so concurrent callers share no formatter state.
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(date);
    }

    /**
     * Returns null rather than throwing when the text does not match the pattern.
     */
    public static Date getDateParse(String date, String pattern) {
        Date parse = null;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            parse = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parse;
    }

    /**
     * yyyy-MM-dd
     */
    public static String getSimpleDateFormat(Date date) {
        return getDateFormat(date, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd
     */
    public static Date getSimpleDateParse(String date) {
        return getDateParse(date, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getFullDateFormat(Date date) {
        return getDateFormat(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static Date getFullDateParse(String date) {
        return getDateParse(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date getBeforeDate(int daysBeforeToday) {
        Calendar ca = Calendar.getInstance(); // 得到一个Calendar的实例
        ca.add(Calendar.DAY_OF_MONTH, -daysBeforeToday);
        Date beforeDate = ca.getTime(); // 结果
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, so the result is
        // midnight at the start of that day; e.g. two days back from 15:40 gives 00:00 of that
        // date.
        return getSimpleDateParse(getSimpleDateFormat(beforeDate));
    }


    public static String getSeasonParsedTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        // format accepts the millisecond long directly, since DateFormat formats any Number as
        // epoch milliseconds.
        return format.format(time);
    }

    public static boolean isSameDay(long last) {

        long now = System.currentTimeMillis();
        Date nowDate = new Date(now);
        Date lastDate = new Date(last);
        return isSameDay(lastDate, nowDate);
    }

    public static boolean isSameDay(Date date, Date date2) {
        if (date == null || date2 == null) return false;
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(date2);
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTime(date);
        L.d("isSameDay nowCalendar date: " + nowCalendar.get(Calendar.DAY_OF_MONTH));
        L.d("isSameDay dateCalendar date: " + lastCalendar.get(Calendar.DAY_OF_MONTH));
        // Calendar.DATE and DAY_OF_MONTH are the same field, so this compares year, month and day
        // in the default zone; null on either side gives false.
        return nowCalendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                && nowCalendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH)
                && nowCalendar.get(Calendar.DATE) == lastCalendar.get(Calendar.DATE);
    }

    //判断距上次时间是否已超过指定小时数
    public static boolean isTimeOut(long last,int maxDelayHours) {
        long now = System.currentTimeMillis();
        Date nowDate = new Date(now);
        Date lastDate = new Date(last);
        long timeNow = nowDate.getTime();
        long timeLast = lastDate.getTime();
        // Integer division truncates to whole hours: 5h59m gives 5, so with maxDelayHours 5 this
        // is false until six full hours pass. A last value in the future gives a negative count.
        int timeHours =  (int)((timeNow - timeLast)/1000/60/60);
        L.d("isTimeOut timeHours="+timeHours+" maxDelayHours="+maxDelayHours+" timeNow="+timeNow+" timeLast="+timeLast);
        return timeHours>maxDelayHours;
    }

    //秒数转时间
    public static String formatTimeBySeconds(long seconds){
        // Zero or negative input yields 00:00.
        if (seconds <= 0) return "00:00";
        String time = "";
        if (seconds >= 3600) {
            // Hours are not padded: 3725 seconds becomes 1:02:05, while 125 seconds takes the else
            // branch and becomes 02:05.
            time = seconds / 3600 + ":";
            int min = (int) (seconds % 3600) / 60;
            int sec = (int) (seconds % 3600) % 60;
            time += (min < 10 ? ("0" + min) : min) + ":" + (sec < 10 ? ("0" + sec) : sec) + "";
        } else {
            int min = (int) seconds / 60;
            int sec = (int) seconds % 60;
            time += (min < 10 ? ("0" + min) : min) + ":" + (sec < 10 ? ("0" + sec) : sec) + "";
        }
        return time;
    }
}
