/*
 * Stand-in for the ShareSDK social share and sign-in service (cn.sharesdk.framework.ShareSDK).
 * The service is not rebuilt: initSDK sets nothing up, no platform is ever authorised through
 * it, and so no PlatformActionListener is called.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
