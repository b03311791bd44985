/*
 * Gives DownloadCenterActivity_ a static intent() factory that returns an IntentBuilder_ aimed at
 * this class, so callers can build and start it through the ActivityIntentBuilder API.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * The download centre (the games downloading and downloaded): a plain screen
 * (PlainScreenActivity).
 */
public final class DownloadCenterActivity_ extends PlainScreenActivity {

    public static DownloadCenterActivity_.IntentBuilder_ intent(Context context) {
        return new DownloadCenterActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<DownloadCenterActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, DownloadCenterActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity context can receive a result, so only then is requestCode used; any
            // other context starts the screen with the same options and drops requestCode.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }
    }
}
