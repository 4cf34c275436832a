/*
 * Checks TimeUtils' relative-time labels and pattern conversion. It also checks that ConvertUtils
 * cuts amounts to two or four decimals without rounding, pads short ones and maps null or
 * unparsable input to zero.
 */
package com.example.common.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class TimeConvertUtilsTest {
    /**
     * Formats the current time minus the given seconds, using the same pattern and default locale
     * that convertTimeToFormat parses. For example, ago(30) is half a minute back.
     */
    private static String ago(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - seconds * 1000));
    }

    @Test
    public void relativeTimesAndPatterns() {
        assertEquals("刚刚", TimeUtils.convertTimeToFormat(ago(30)));
        // The extra 10 seconds keep each input clear of a unit boundary, so 5 minutes 10 seconds
        // still reads 5分钟前 if the clock ticks during the call.
        assertEquals("5分钟前", TimeUtils.convertTimeToFormat(ago(5 * 60 + 10)));
        assertEquals("3小时前", TimeUtils.convertTimeToFormat(ago(3 * 3600 + 10)));
        assertEquals("2天前", TimeUtils.convertTimeToFormat(ago(2 * 86400 + 10)));
        String old = ago(40 * 86400);
        // Forty days back is past every relative label, so only the date part is expected, which
        // is the first 10 characters of the pattern.
        assertEquals(old.substring(0, 10), TimeUtils.convertTimeToFormat(old));
        assertEquals("昨天", TimeUtils.convertTimeToFormat("昨天"));
        assertEquals("2021.03.04", TimeUtils.string2String("2021-03-04 05:06:07", "yyyy.MM.dd"));
    }

    @Test
    public void amountsAreCutNotRounded() {
        assertEquals("1.99", ConvertUtils.subToTwo("1.999"));
        assertEquals("5.00", ConvertUtils.subToTwo("5"));
        // Cutting goes toward zero: -1.239 becomes -1.23, not -1.24.
        assertEquals("-1.23", ConvertUtils.subToTwo("-1.239"));
        assertEquals("0.1234", ConvertUtils.subToFour("0.123456"));
        assertEquals("100.5000", ConvertUtils.subToFour("100.5"));
        assertEquals("0.00", ConvertUtils.subToTwo(null));
        assertEquals("0.0000", ConvertUtils.subToFour("abc"));
        // A delta of 0 demands exact equality, and plain double arithmetic gives 0.1 * 3 =
        // 0.30000000000000004, so mul must not return that.
        assertEquals(0.3, DoubleUtil.mul(0.1, 3), 0);
    }
}
