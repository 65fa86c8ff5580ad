/*
 * Reports whether a click comes within one second of the last accepted click, using one static
 * timestamp shared by every caller.
 */
package com.caldanor.vista.labor.core.util;

public class DoubleUtils {

    private static long lastClickTime;
    private final static long TIME = 1000;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click leaves lastClickTime unchanged, so the second is counted from the last
        // accepted click; the first call sees 0 and passes.
        if (timeD < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
