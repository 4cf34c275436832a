/*
 * Cuts a decimal string to two or four places without rounding up, returning a plain, non-exponent
 * string.
 */
package com.example.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额截取：只舍不入
 */
public class ConvertUtils {

    public static String subToTwo(String value) {
        return sub(value, 2);
    }

    public static String subToFour(String value) {
        return sub(value, 4);
    }

    private static String sub(String value, int scale) {
        try {
            // DOWN drops extra digits toward zero: "12.349" gives "12.34", "3" gives "3.00".
            return new BigDecimal(value.trim()).setScale(scale, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            // Null or unparseable input gives zero at that scale, such as "0.00".
            return new BigDecimal(0).setScale(scale).toPlainString();
        }
    }
}
