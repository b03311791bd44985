/*
 * Static helpers that parse a boolean with a fallback and wait on a timer or a thread, swallowing
 * InterruptedException instead of passing it on.
 */
package com.lorrenia.mgps.Util;

public final class SafeMethods {

    public static boolean toBoolean(String val, boolean defVal) {
        boolean value = defVal;
        if (!android.text.TextUtils.isEmpty(val)) {
            try {
                // Non-empty text yields true only for "true" in any letter case; any other text
                // yields false, not defVal.
                value = Boolean.parseBoolean(val);
            } catch (NumberFormatException ignore) {
            }
        }
        return value;
    }

    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ignore) {
        }
    }

    public static void join(Thread thread, int millis) {
        // A millis of 0 passes this check, and join(0) waits until the thread ends.
        if (thread == null || millis < 0) return;
        try {
            thread.join(millis);
        } catch (InterruptedException ignore) {
        }
    }

}
