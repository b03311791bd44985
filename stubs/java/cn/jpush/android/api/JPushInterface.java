/*
 * Stand-in for the JPush push-service SDK (cn.jpush.android.api). The push service itself is an
 * outside server and is not rebuilt: this class accepts the settings the app hands it (debug mode,
 * notification count, notification builders), which have no effect without the service, and gives
 * the device a registration id once init has run. No push is ever received through it.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

public class JPushInterface {

    private static String registrationId = "";

    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void init(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        registrationId = context.getPackageName() + ":" + (androidId == null ? "" : androidId);
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
    }
}
