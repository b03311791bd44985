/*
 * Stand-in for the ad banner of the Baidu ad service (the banner view that BaiduMSSPUtil hands
 * out). An ad service is not rebuilt: this is a plain empty RelativeLayout that shows no ad.
 */
package com.lorrenia.mgps.customview;

import android.content.Context;
import android.widget.RelativeLayout;

public class BaiduAdBannerRelativeLayout extends RelativeLayout {

    public BaiduAdBannerRelativeLayout(Context context) {
        super(context);
    }
}
