package com.norvavik.bsdh.util;

/**
 * Names the issuing bank of a card number from its first six digits (the issuer prefix). A number
 * whose prefix is not in the table gets an empty name.
 */
public class BankInfoBean {

    private static final String[][] PREFIXES = {
            {"622202", "工商银行"},
            {"622848", "农业银行"},
            {"621700", "建设银行"},
            {"436742", "建设银行"},
            {"456351", "中国银行"},
            {"622588", "招商银行"},
            {"622262", "交通银行"},
            {"621799", "邮政储蓄银行"},
    };

    private String cardNumber;

    public BankInfoBean(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBankName() {
        for (String[] prefix : PREFIXES) {
            if (cardNumber.startsWith(prefix[0])) {
                return prefix[1];
            }
        }
        return "";
    }
}
