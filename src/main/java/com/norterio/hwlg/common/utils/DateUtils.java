/*
 * Converts between epoch milliseconds and patterned date text, and renders second counts as clock
 * text or as a duration with units. Every call builds its own SimpleDateFormat, so no formatter
 * state is shared between threads.
 */
package com.norterio.hwlg.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text and duration formatting in the device time zone.
 */
public class DateUtils {

    /**
     * Milliseconds of a date text. A text that does not match the format throws
     * IllegalArgumentException.
     */
    public static long strToTime(String time, String format) {
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls over instead of failing.
            return new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getTimeByFormat(long millis, String format) {
        return DateToString(new Date(millis), format);
    }

    public static String DateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * Seconds as HH:mm:ss, e.g. 3725 gives "01:02:05".
     */
    public static String formatMiss(int seconds) {
        // Hours are not capped: 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Seconds as a spoken duration without leading zero units, e.g. 3725 gives "1小时2分5秒" and 65
     * gives "1分5秒".
     */
    public static String getOnlineDuration(int seconds) {
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        // Once hours show, zero minutes and seconds still show: 3600 gives "1小时0分0秒".
        if (h > 0) return h + "小时" + m + "分" + s + "秒";
        if (m > 0) return m + "分" + s + "秒";
        return s + "秒";
    }
}
