/*
 * Keeps the screen width in pixels, which init reads from the context's display metrics;
 * getDisplayWidth returns 0 until init has run.
 */
package com.lorrenia.android.app.component.optimizetext;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size, read once at application start.
 */
public class DisplayUtils {

    private static int displayWidth;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
    }

    public static int getDisplayWidth() {
        return displayWidth;
    }
}
