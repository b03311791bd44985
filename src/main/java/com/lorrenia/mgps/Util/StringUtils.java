package com.lorrenia.mgps.Util;

/**
 * Null-safe checks for strings.
 */
public class StringUtils {

    /**
     * True for null and for "". A string of blanks is not empty; callers trim where they mean it.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
