/*
 * Holds key-name strings and two small text helpers. Second2Minute splits a count of seconds into
 * zero-padded hour, minute and second strings, and fenhao2T turns "&amp;" back into "&".
 */
package com.norvavik.bsdh.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {

    public static final String WEX_SN = "WEX_SN";
    /**
     * Unlike WEX_SN, these keys are not final, so code elsewhere can reassign them.
     */
    public static String Token = "TOKEN";
    public static String WithDrawName = "WITHDRAWNAME";
    public static String WithDrawBankCard = "WITHDRAWBANKCARD";
    public static String WithDrawPhoneCard = "WITHDRAWPHONECARD";
    public static String Tabler = "TABLER";



    /**
     * 将秒数转化为时，分，秒为单位的时间
     */
    public static List<String> Second2Minute(int time) {

        List<String> list = new ArrayList<String>();
        // Example: 3725 gives sec 5, min 2 and hour 1, so the list is ["01", "02", "05"]. Hours
        // are not wrapped at 24, so 90000 gives ["25", "00", "00"].
        int sec = time % 60;
        int min = (time / 60) % 60;
        int hour = time / 3600;
        if (hour < 10) {
            list.add("0" + hour);

        } else {
            list.add("" + hour);
        }
        if (min < 10) {
            list.add("0" + min);

        } else {
            list.add("" + min);
        }
        if (sec < 10) {
            list.add("0" + sec);

        } else {
            list.add("" + sec);
        }

        return list;

    }
    /**
     * 将 &amp; 还原为 &
     */
    public static String fenhao2T(String s) {
        // Only "&amp;" is replaced. A null s throws NullPointerException.
        return s.replace("&amp;", "&");
    }


}
