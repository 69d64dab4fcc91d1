/*
 * Validates bank card numbers with the Luhn check. checkBankCard strips the last digit, asks
 * getBankCardCheckCode for the expected check digit of the rest, and compares the two.
 */
package com.norvavik.bsdh.util;

public class BankCardInformationUtil {
    /**
     * 检验银行卡卡号
     */
    public static boolean checkBankCard(String cardId) {
        // Only 15 to 19 characters pass; a null cardId throws NullPointerException here.
        if ((cardId.length() < 15) || (cardId.length() > 19))
            return false;

        char bit_temp = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
        // 'N' means the part before the last character was not all digits.
        if (bit_temp == 'N') {
            return false;
        }

        if (cardId.charAt(cardId.length() - 1) == bit_temp)
            return true;
        else
            return false;
    }

    /**
     * 按 Luhn 算法计算校验位
     */
    public static char getBankCardCheckCode(String cardId) {
        if (cardId == null || cardId.trim().length() == 0 || !cardId.matches("\\d+")) {
            //如果传的不是数据返回N
            return 'N';
        }
        char[] chs = cardId.trim().toCharArray();
        int luhmSum = 0;
        // Walks from the rightmost digit, with j counting positions from the right, so the digit
        // next to the missing check digit (j = 0) is doubled. Example: for 7992739871 the terms
        // are 2,7,7,9,6,7,4,9,9,7, which sum to 67.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // Adds the two digits of the doubled value, e.g. 8 doubles to 16, which becomes 1
                // + 6 = 7.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // Picks the digit that lifts the sum to a multiple of ten: 67 % 10 = 7, so the check digit
        // is 10 - 7 = 3.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }
}
