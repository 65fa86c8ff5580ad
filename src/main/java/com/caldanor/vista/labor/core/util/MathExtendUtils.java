/*
 * Divides two Doubles through BigDecimal, rounding half up to 10 decimal places; e.g. 1 / 3 gives
 * 0.3333333333, and a zero divisor throws ArithmeticException.
 */
package com.caldanor.vista.labor.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的数学运算
 */
public class MathExtendUtils {
    private static final int DEFAULT_SCALE = 10;

    /**
     * 除法，保留10位小数四舍五入
     */
    public static double divide(Double dividend, Double divisor) {
        return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), DEFAULT_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
