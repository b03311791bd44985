/*
 * Builds and starts the Intent for this screen, with one int extra choosing the list. Unlike the
 * plainer builders, it hands the builder's options Bundle (lastOptions) to the start call.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * The large single-player games (toLargeGameOrGameOL 0) or the online games (1): a plain
 * screen that shows its extras (PlainScreenActivity).
 */
public final class LargeSingePlayerGameActivity_ extends PlainScreenActivity {

    /**
     * Any int passed to toLargeGameOrGameOL is stored as given under this key; nothing here limits
     * it to 0 or 1.
     */
    public final static String TO_LARGE_GAME_OR_GAME_OL_EXTRA = "toLargeGameOrGameOL";

    public static LargeSingePlayerGameActivity_.IntentBuilder_ intent(Context context) {
        return new LargeSingePlayerGameActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<LargeSingePlayerGameActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, LargeSingePlayerGameActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The options Bundle goes along with the request code, so launch options set on the
            // builder take effect.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // Outside an Activity no result can come back, so requestCode is not used on this
                // path.
                context.startActivity(intent, lastOptions);
            }
        }

        public LargeSingePlayerGameActivity_.IntentBuilder_ toLargeGameOrGameOL(int toLargeGameOrGameOL) {
            return super.extra(TO_LARGE_GAME_OR_GAME_OL_EXTRA, toLargeGameOrGameOL);
        }
    }
}
