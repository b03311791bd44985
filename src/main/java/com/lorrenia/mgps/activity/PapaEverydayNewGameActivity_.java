/*
 * Gives the everyday-new-games screen a builder that other screens use to open it with extras and
 * launch options.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * The everyday new games (everdayOrLookOther 0): a plain screen that shows its extras
 * (PlainScreenActivity).
 */
public final class PapaEverydayNewGameActivity_ extends PlainScreenActivity {

    /**
     * Entry point: callers chain extras on the returned builder and then start the screen.
     */
    public static PapaEverydayNewGameActivity_.IntentBuilder_ intent(Context context) {
        return new PapaEverydayNewGameActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<PapaEverydayNewGameActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, PapaEverydayNewGameActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // An Activity context gets the result back; any other context starts the screen
            // plainly, with requestCode unused and the builder's options passed along.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }
    }
}
