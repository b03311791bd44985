/*
 * Builds and starts the Intent for this screen, carrying an ExtBean under EXT_BEAN_EXTRA. It
 * passes the builder's options Bundle (lastOptions) to the start call.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;

import com.lorrenia.mgps.dto.ExtBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * The game news (extBean: where it was opened from): a plain screen that shows its extras
 * (PlainScreenActivity).
 */
public final class MGInformationActivity_ extends PlainScreenActivity {

    public final static String EXT_BEAN_EXTRA = "extBean";

    public static MGInformationActivity_.IntentBuilder_ intent(Context context) {
        return new MGInformationActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<MGInformationActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, MGInformationActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // An Activity gets the result back under requestCode; from any other Context only a
            // plain start is made, so the code goes unused.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * Stores the bean through the builder's extra(), which returns the builder for chaining.
         */
        public MGInformationActivity_.IntentBuilder_ extBean(ExtBean extBean) {
            return super.extra(EXT_BEAN_EXTRA, extBean);
        }
    }
}
