/*
 * Joins the values with no separator and hashes the result, so ("ab", "c") and ("a", "bc") produce
 * the same signature. If MD5 is unavailable, the result is an empty string.
 */
package com.caldanor.vista.labor.module.runningmap.view;

import com.caldanor.vista.labor.core.util.Utils;

import java.security.NoSuchAlgorithmException;

/**
 * 运动数据签名：按顺序拼接各项后取MD5（32位小写）
 */
public class Md5Utils {

    public static String md5Encoder(String... values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            builder.append(value);
        }
        try {
            return Utils.toMD5(builder.toString());
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
