/*
 * Formats the server's "yyyy-MM-dd HH:mm:ss" time strings as relative Chinese labels or in another
 * pattern, and formats epoch millis in the server pattern. All parsing goes through parse, which
 * returns null instead of throwing, so callers fall back to the input string.
 */
package com.example.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：服务器时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 刚刚、x分钟前、x小时前、x天前，30天以上显示日期；解析不了原样返回
     */
    public static String convertTimeToFormat(String createdAt) {
        Date date = parse(createdAt, PATTERN);
        if (date == null) {
            return createdAt;
        }
        // Elapsed whole seconds; a time in the future is negative and so shows as 刚刚.
        long second = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (second < 60) {
            return "刚刚";
        } else if (second < 3600) {
            // Integer division truncates: 150 seconds gives "2分钟前" and 7200 gives "2小时前".
            return second / 60 + "分钟前";
        } else if (second < 24 * 3600) {
            return second / 3600 + "小时前";
        } else if (second < 30 * 24 * 3600) {
            return second / (24 * 3600) + "天前";
        }
        return string2String(createdAt, "yyyy-MM-dd");
    }

    public static String string2String(String time, String pattern) {
        // Input is always read with the server pattern; the pattern argument only shapes the
        // output.
        Date date = parse(time, PATTERN);
        return date == null ? time : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String millis2String(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    private static Date parse(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
