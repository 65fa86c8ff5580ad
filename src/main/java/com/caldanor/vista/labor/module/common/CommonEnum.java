/*
 * IsPost pairs an integer code with a Chinese display label for how an item is handed over; codes
 * run 0, 1, 2 in declaration order.
 */
package com.caldanor.vista.labor.module.common;

public class CommonEnum {
    public enum IsPost {
        RETRIEVAL(0, "自取"), MAIL(1, "邮寄"), POST(2, "邮寄/自取");
        private int mCode;
        private String mValue;

        IsPost(int code, String value) {
            mCode = code;
            mValue = value;
        }

        public int getCode() {
            return mCode;
        }

        public String getValue() {
            return mValue;
        }

    }
}
