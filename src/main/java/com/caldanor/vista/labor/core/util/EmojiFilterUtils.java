/*
 * Detects or strips characters classed as emoji by a fixed code point test. Strings are walked by
 * code point so that a surrogate pair is judged as one character. hasEmoji stops at the first
 * match, while filterEmoji rebuilds the string without matches and turns null into an empty
 * string.
 */
package com.caldanor.vista.labor.core.util;

/**
 * 表情符号过滤
 */
public class EmojiFilterUtils {

    public static boolean hasEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            // Advancing by charCount steps over both halves of a surrogate pair, so a low
            // surrogate is never tested on its own.
            i += Character.charCount(codePoint);
        }
        return false;
    }

    /**
     * 去掉表情符号
     */
    public static String filterEmoji(String source) {
        if (source == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (!isEmoji(codePoint)) {
                builder.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    private static boolean isEmoji(int codePoint) {
        // Any code point above 0xFFFF matches whatever script it belongs to, as do the two listed
        // symbol ranges, the variation selector FE0F and the zero-width joiner 200D.
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0xFE0F || codePoint == 0x200D;
    }
}
