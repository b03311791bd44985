/*
 * Stand-in for the JPush push-service SDK (cn.jpush.android.api). The push service itself is an
 * outside server and is not rebuilt: this class keeps the settings the app hands it (debug mode,
 * notification count, notification builders) and gives the device a registration id once init
 * has run. No push is ever received through it.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {

    private static boolean debugMode;
    private static int latestNotificationNumber = 5;
    private static String registrationId = "";
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<Integer, BasicPushNotificationBuilder>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        registrationId = context.getPackageName() + ":" + (androidId == null ? "" : androidId);
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        if (maxNum <= 0) {
            throw new IllegalArgumentException("maxNum must be positive");
        }
        latestNotificationNumber = maxNum;
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
        builders.put(id, builder);
    }
}
