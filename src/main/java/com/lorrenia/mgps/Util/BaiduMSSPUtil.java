/*
 * Builds banner ad layouts for the Baidu media platform.
 */
package com.lorrenia.mgps.Util;

import android.content.Context;

import com.lorrenia.mgps.customview.BaiduAdBannerRelativeLayout;

/**
 * 百度媒体平台util
 */

public class BaiduMSSPUtil {

    /**
     * banner广告条
     *
     * @param context     上下文
     */
    public static BaiduAdBannerRelativeLayout showBannerView(Context context, String adPlaceID, int marginTopID) {

        // The layout comes back unattached, so the caller must add it to a parent view to show it.
        BaiduAdBannerRelativeLayout ra = new BaiduAdBannerRelativeLayout(context);

        return ra;
    }


}
