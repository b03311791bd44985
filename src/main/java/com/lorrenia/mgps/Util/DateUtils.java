package com.lorrenia.mgps.Util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them.
 */
public class DateUtils {

    /**
     * A time in seconds since the epoch (as the servers send it), e.g. "2027-01-31 18:30".
     */
    public static String longToStrTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time * 1000L));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as a date; null when the text is not one.
     */
    public static Date strToDateLong(String text) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text, new ParsePosition(0));
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getStringDateShort() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * A time span in milliseconds as "HH:mm:ss", e.g. 3725000 as "01:02:05".
     */
    public static String longToStrLong(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
