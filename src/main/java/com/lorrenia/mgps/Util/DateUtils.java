package com.lorrenia.mgps.Util;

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
}
