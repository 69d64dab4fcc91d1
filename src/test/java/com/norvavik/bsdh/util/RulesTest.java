/*
 * Checks fixed cases for five utilities: card-number validation, bank lookup by number prefix,
 * Unix-seconds formatting and seconds splitting. Each test runs with the default time zone pinned
 * to UTC.
 */
package com.norvavik.bsdh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules that withdrawal, the gem log and the task countdown rest on. */
public class RulesTest {
    /**
     * The default zone in force before each test, kept so restore() can put it back; without that,
     * later tests in the same JVM would run under UTC.
     */
    private TimeZone zone;

    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void bankCardNeedsFifteenToNineteenDigitsWithALuhnCheckDigit() {
        assertTrue(BankCardInformationUtil.checkBankCard("6222021000000000009"));
        assertFalse(BankCardInformationUtil.checkBankCard("6222021000000000008"));
        assertTrue(BankCardInformationUtil.checkBankCard("799273987100003"));
        assertFalse(BankCardInformationUtil.checkBankCard("79927398713"));
        assertFalse(BankCardInformationUtil.checkBankCard("62220210000000000000"));
        assertFalse(BankCardInformationUtil.checkBankCard("6222 02100000000009"));
        // The check digit is computed for a number given without one. Doubling every second digit
        // from the right of 7992739871 and summing the digits gives 67, and (10 - 67 % 10) % 10 =
        // 3.
        assertEquals('3', BankCardInformationUtil.getBankCardCheckCode("7992739871"));
    }

    @Test
    public void bankNameComesFromTheIssuerPrefix() {
        assertEquals("工商银行", new BankInfoBean("6222021000000000009").getBankName());
        assertEquals("农业银行", new BankInfoBean("6228480000000000000").getBankName());
        // Neither an unknown prefix nor a number too short to hold one throws or gives null; both
        // give an empty name.
        assertEquals("", new BankInfoBean("9999990000000000006").getBankName());
        assertEquals("", new BankInfoBean("62").getBankName());
    }

    @Test
    public void unixSecondsFormatAsDateAndTime() {
        // These strings hold only because utc() pinned the zone; under another default zone the
        // hour and the weekday would shift.
        assertEquals("2025-12-06 05:46:40", UnixToTime.UtoT("1765000000"));
        assertEquals("05", UnixToTime.U2Hourse("1765000000"));
        assertEquals("05:46", UnixToTime.U2HourseAndMouth("1765000000"));
        assertEquals("星期六", UnixToTime.changeweekOne("1765000000"));
        // 2200000000 exceeds Integer.MAX_VALUE (2147483647), so this weekday comes out right only
        // if the seconds are read as a long.
        assertEquals("星期日", UnixToTime.changeweekOne("2200000000"));
    }

    @Test
    public void secondsSplitIntoHoursMinutesSeconds() {
        assertEquals(Arrays.asList("00", "30", "00"), StringUtil.Second2Minute(1800));
        // 3725 s is 3600 + 120 + 5, which gives 01, 02 and 05.
        assertEquals(Arrays.asList("01", "02", "05"), StringUtil.Second2Minute(3725));
        // 90009 s is 25 h 0 min 9 s; the hours keep counting past 24 rather than wrapping into
        // days.
        assertEquals(Arrays.asList("25", "00", "09"), StringUtil.Second2Minute(90009));
    }
}
