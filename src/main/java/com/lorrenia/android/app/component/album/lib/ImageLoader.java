package com.lorrenia.android.app.component.album.lib;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The app's image loader; the application hands it its context once at start. Images are drawn
 * by Fresco, which is set up here.
 */
public class ImageLoader {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }
}
