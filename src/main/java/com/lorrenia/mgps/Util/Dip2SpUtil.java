package com.lorrenia.mgps.Util;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels of the device's screen.
 */
public class Dip2SpUtil {

    /**
     * Pixels of dpValue dp, rounded (48 dp on a 2.0 density screen gives 96).
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
