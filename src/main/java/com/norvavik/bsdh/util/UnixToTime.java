/*
 * Turns Unix timestamps, given as decimal strings of seconds, into formatted date and time
 * strings, and parses dates back. Each formatter multiplies the seconds by 1000 to get
 * milliseconds for java.util.Date. It then formats the result with a new SimpleDateFormat in the
 * device's default time zone and locale. The two weekday helpers read Calendar.DAY_OF_WEEK, and
 * date2TimeStamp parses a date string and divides its milliseconds by 1000.
 */
package com.norvavik.bsdh.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UnixToTime {

    /**
     * unix时间戳转换成指定格式日期字符串
     *
     * @param timestamp 精确到秒的字符串
     * @return 指定格式日期字符串
     */
    public static String UtoT(String timestamp) {
        // Long.parseLong throws NumberFormatException for null, empty or non-numeric input, and no
        // method here catches it. Example: "90" becomes 90000 ms, which is 90 seconds after the
        // epoch.
        Long l=Long.parseLong(timestamp);
        l *= 1000;
        // A fresh formatter per call keeps calls independent, as SimpleDateFormat holds mutable
        // state.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = simpleDateFormat.format(new Date(l));
        return date;
    }

    /**
     * Same as UtoT but without the seconds.
     */
    public static String UtoT2(String timestamp) {
        Long l=Long.parseLong(timestamp);
        l *= 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = simpleDateFormat.format(new Date(l));
        return date;
    }


    
    /**
     * Only the hour and minute on a 24-hour clock; the date is dropped.
     */
    public static String U2HourseAndMouth(String timestamp) {
        Long l=Long.parseLong(timestamp);
        l *= 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        String date = simpleDateFormat.format(new Date(l));
        return date;
    }
    public static String U2Time(String timestamp) {
        Long l=Long.parseLong(timestamp);
        l *= 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String date = simpleDateFormat.format(new Date(l));
        return date;
    }

    /**
     * Day of the month as two digits, 01 to 31.
     */
    public static String U2Day(String timestamp) {
        Long l=Long.parseLong(timestamp);
        l *= 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        String date = simpleDateFormat.format(new Date(l));
        return date;
    }
    /**
     * The pattern "HH" gives the hour of the day, 00 to 23.
     */
    public static String U2Hourse(String timestamp) {
        Long l=Long.parseLong(timestamp);
        l *= 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        String date = simpleDateFormat.format(new Date(l));
        return date;
    }

    /**
     * Month and day only, each as two digits.
     */
    public static String U2M2D(String timestamp) {
        Long l=Long.parseLong(timestamp);
        l *= 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        String date = simpleDateFormat.format(new Date(l));
        return date;
    }


    public static String UtoMous(String timestamp) {
        Long l=Long.parseLong(timestamp);
        l *= 1000;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date(l));
        return date;
    }
    /**
     * Same fields as UtoMous, separated by dots instead of dashes.
     */
    public static String UtoMousDot(String timestamp) {
        Long l=Long.parseLong(timestamp);
        l *= 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String date = simpleDateFormat.format(new Date(l));
        return date;
    }

    /**
     * The spaces around the colons are literal text in the pattern.
     */
    public static String U2Time2(String timestamp) {
        Long l=Long.parseLong(timestamp);
        l *= 1000;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH : mm : ss");
        String date = simpleDateFormat.format(new Date(l));
        return date;
    }

    public static String changeweekOne(String cc) {
        // The timestamp is formatted and then parsed back with this same pattern, so the Calendar
        // sees the same local time, to the second, before reading its weekday.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        long l = Long.parseLong(cc);
        l *= 1000;

        String date = simpleDateFormat.format(new Date(l));
        Calendar cal = Calendar.getInstance();
        int w;
        try {
            // If parsing fails, w falls to 0, no branch below matches, and the method returns
            // null.
            Date date2=simpleDateFormat.parse(date);
            cal.setTime(date2);
            w = cal.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            w=0;
            e.printStackTrace();
        }

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the names returned follow that
        // order.
        if (w == 1) {
            return "星期日";
        } else if (w == 2) {
            return "星期一";
        } else if (w == 3) {
            return "星期二";
        } else if (w == 4) {
            return "星期三";
        } else if (w == 5) {
            return "星期四";
        } else if (w == 6) {
            return "星期五";
        } else if (w == 7) {
            return "星期六";
        }
        return null;
    }
    public static String weekOne(String cc) {
        // Expects text in the same dashed yyyy-MM-dd-HH-mm-ss layout; text that cannot be parsed
        // from its start gives null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Calendar cal = Calendar.getInstance();
        int w;
        try {
            Date date2=simpleDateFormat.parse(cc);
            cal.setTime(date2);
            w = cal.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            w=0;
            e.printStackTrace();
        }

        if (w == 1) {
            return "星期日";
        } else if (w == 2) {
            return "星期一";
        } else if (w == 3) {
            return "星期二";
        } else if (w == 4) {
            return "星期三";
        } else if (w == 5) {
            return "星期四";
        } else if (w == 6) {
            return "星期五";
        } else if (w == 7) {
            return "星期六";
        }
        return null;
    }
    /**
     * 获得当前年份
     */
    public static String getSysYear() {
        // Uses the default time zone, so the year follows the device clock.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        return String.valueOf(year);
    }

    /**
     * 日期转时间戳（秒），format为date的格式；解析失败返回空串
     */
    public static String date2TimeStamp(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Integer division drops leftover milliseconds, e.g. 1500 ms becomes 1.
            return String.valueOf(sdf.parse(date).getTime() / 1000);
        } catch (Exception e) {
            // Any exception, including a bad pattern or null input, is printed and leads to the
            // empty string below.
            e.printStackTrace();
        }
        return "";
    }

}
