package com.lorrenia.android.app.component.album.lib;

import android.content.Context;

/**
 * The album's image loader; the application hands it its context once at start.
 */
public class ImageLoader {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
