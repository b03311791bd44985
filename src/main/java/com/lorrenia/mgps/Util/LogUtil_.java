/*
 * A logging facade whose every method, whether it takes a key or not, has an empty body. Calls
 * compile and run but drop the message and write nothing anywhere.
 */
package com.lorrenia.mgps.Util;

public class LogUtil_ {

    public final static  String defKey        = "papalog";

    public static void logVerbos(String logmessage) {
    }

    public static void logInfo(String logmessage) {
    }

    public static void logDebug(String logmessage) {
    }

    public static void logWarn(String logmessage) {
    }

    public static void logError(String logmessage) {
    }

    public static void logVerbos(String logkey, String logmessage) {
    }

    public static void logInfo(String logkey, String logmessage) {
    }

    public static void logDebug(String logkey, String logmessage) {
    }

    public static void logWarn(String logkey, String logmessage) {
    }

    public static void logError(String logkey, String logmessage) {
    }
}
