/*
 * Logs to Android under the tag "PAPA", gated by the private DEBUG flag, which starts false and is
 * not changed here, so log, i, d and the formatting e print nothing; only e with a Throwable logs
 * unconditionally.
 */
package com.lorrenia.mgps.Util;

import android.util.Log;

import java.util.MissingFormatArgumentException;

public class Logger {
    private static final String TAG = "PAPA";

    private static boolean DEBUG = false;

    /**
     * Puts a space before each argument, so ("a", "b") gives " a b", and writes the result at
     * error level.
     */
    public static void log(String... s) {
        if (DEBUG) {
            String log = "";
            for (int i = 0; i < s.length; i++) {
                log += " " + s[i];
            }
            Log.e(TAG, log);
        }
    }

    public static void i(String msg,Object... args){
        // Only MissingFormatArgumentException is caught: i("%s=%s", "x") logs that exception and
        // then the raw msg, while other format errors propagate.
        try {
            if (DEBUG) {
                Log.i(TAG,String.format(msg,args));
            }
        } catch (MissingFormatArgumentException ex) {
            Log.e(TAG, "papa.Log", ex);
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg,Object... args){
        try {
            if (DEBUG) {
                Log.d(TAG,String.format(msg,args));
            }
        } catch (MissingFormatArgumentException ex) {
            Log.e(TAG, "papa.Log", ex);
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg,Object... args){
        try {
            if (DEBUG) {
                Log.e(TAG,String.format(msg,args));
            }
        } catch (MissingFormatArgumentException ex) {
            Log.e(TAG, "papa.Log", ex);
            Log.e(TAG, msg);
        }
    }

    public static void e(String msg,Throwable t) {
        Log.e(TAG, msg,t);
    }
}
