/*
 * Multiplies doubles via decimal strings, so 0.1 × 3 gives 0.3, not 0.30000000000000004.
 */
package com.example.common.utils;

import java.math.BigDecimal;

public class DoubleUtil {

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
