/*
 * Static helpers for the current year and month and for conversions between dates, millisecond
 * timestamps and the patterns yyyy-MM-dd HH:mm:ss, yyyy-MM-dd and HH:mm. All of them use
 * Locale.CHINA and the device's default time zone. A new SimpleDateFormat is built on every call,
 * so no formatter is shared between threads.
 */
package com.caldanor.vista.labor.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";
    private static final String TIME_DIVISION = "HH:mm";

    public static int getThisYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份 1-12
     */
    public static int getThisMonth() {
        // Calendar.MONTH counts from zero, so adding 1 turns January's 0 into 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 时间戳(毫秒)转 yyyy-MM-dd HH:mm:ss
     */
    public static String stampToDate(String stamp) {
        // A non-numeric stamp throws NumberFormatException. "0" formats the epoch instant in the
        // device's time zone.
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转时间戳(毫秒)
     */
    public static long dateToStamp(String date) throws ParseException {
        // Parse failures propagate as ParseException. Unlike stringToDate, there is no fallback
        // here.
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(date).getTime();
    }

    /**
     * 日期转 yyyy-MM-dd HH:mm:ss
     */
    public static String dateFormatString(Date date) {
        return new SimpleDateFormat(DATE_TIME, Locale.CHINA).format(date);
    }

    /**
     * 日期转 yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(DATE, Locale.CHINA).format(date);
    }

    /**
     * yyyy-MM-dd 转日期，格式不对返回null
     */
    public static Date stringToDate(String date) {
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
            // instead of failing. Null input throws NullPointerException, which is caught and
            // returns null.
            return new SimpleDateFormat(DATE, Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * 时段 HH:mm 转日期，格式不对返回当前时间
     */
    public static Date stringToDateDivision(String time) {
        try {
            // A parsed result carries only hours and minutes on the epoch day. The new Date()
            // fallback is the full current time, so results compare sensibly only when both inputs
            // parsed.
            return new SimpleDateFormat(TIME_DIVISION, Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /**
     * 日期转时段 HH:mm
     */
    public static String getTimeDivision(Date date) {
        return new SimpleDateFormat(TIME_DIVISION, Locale.CHINA).format(date);
    }
}
