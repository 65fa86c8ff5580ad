/*
 * Formats a timestamp for a message list relative to now, in the local time zone with Chinese date
 * patterns. Both times are read through Calendar and compared field by field.
 */
package com.caldanor.vista.labor.core.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 仿微信的消息时间显示
 */
public class WeChatDateTime {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 今天: HH:mm；昨天: 昨天 HH:mm；本周: 星期X HH:mm；今年: M月d日 HH:mm；更早: yyyy年M月d日 HH:mm
     */
    public String getTimePoint(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Date date = then.getTime();
        String hourMinute = format("HH:mm", date);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format("yyyy年M月d日 ", date) + hourMinute;
        }
        // This is the day-of-year difference within one calendar year; a later time gives a
        // negative value and falls through to the month-day form.
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return hourMinute;
        }
        if (days == 1) {
            return "昨天 " + hourMinute;
        }
        if (days > 1 && days < 7 && now.get(Calendar.WEEK_OF_YEAR) == then.get(Calendar.WEEK_OF_YEAR)) {
            // DAY_OF_WEEK runs from Sunday = 1, hence the minus one when indexing WEEK.
            return WEEK[then.get(Calendar.DAY_OF_WEEK) - 1] + " " + hourMinute;
        }
        return format("M月d日 ", date) + hourMinute;
    }

    private static String format(String pattern, Date date) {
        // A new formatter is made per call, since SimpleDateFormat keeps mutable state.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
