/*
 * Validates an 18-character ID number in stages and reports the first stage that fails as a code
 * from 0 to 4. The constructor normalizes the number once. isCorrect then checks emptiness, the
 * character pattern, the birth date through daysOfMonth, and finally the weighted check character.
 */
package com.caldanor.vista.labor.core.util;

/**
 * 身份证号校验：18位，前17位数字，出生日期有效，末位校验码正确
 */
public class IdCardUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String idCard;

    public IdCardUtils(String idCard) {
        // Null becomes empty, so isCorrect returns 1; upper-casing lets a trailing lowercase x
        // match the pattern.
        this.idCard = idCard == null ? "" : idCard.trim().toUpperCase();
    }

    /**
     * @return 0 正确；1 为空；2 长度或格式不对；3 出生日期不对；4 校验码不对
     */
    public int isCorrect() {
        if (idCard.isEmpty()) {
            return 1;
        }
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return 2;
        }
        // The pattern check above guarantees digits here, so parseInt cannot throw; positions 6 to
        // 13 hold the year, month and day as yyyyMMdd.
        int year = Integer.parseInt(idCard.substring(6, 10));
        int month = Integer.parseInt(idCard.substring(10, 12));
        int day = Integer.parseInt(idCard.substring(12, 14));
        if (year < 1900 || month < 1 || month > 12 || day < 1 || day > daysOfMonth(year, month)) {
            return 3;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, modulo 11, picks the expected last character;
        // e.g. a remainder of 2 requires 'X'.
        return CHECK_CODES[sum % 11] == idCard.charAt(17) ? 0 : 4;
    }

    private static int daysOfMonth(int year, int month) {
        switch (month) {
            case 2:
                // This is the Gregorian rule: 2000 is a leap year, 1900 is not.
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }
}
