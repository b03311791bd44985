/*
 * Gives the share screen a builder that opens it with the signed-in user's account as an extra.
 * PlainScreenActivity then lists that extra under the key ACCOUNT_BEAN_EXTRA.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;

import com.lorrenia.mgps.dto.AccountBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Where a signed-in user (accountBean) shares a game of his own with the others ("我要分享"): a
 * plain screen that shows its extras (PlainScreenActivity).
 */
public final class UploadActivity_ extends PlainScreenActivity {

    /**
     * Extra key under which the builder stores the account; it is also the key the screen shows it
     * under.
     */
    public final static String ACCOUNT_BEAN_EXTRA = "accountBean";

    public static UploadActivity_.IntentBuilder_ intent(Context context) {
        return new UploadActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<UploadActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, UploadActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // An Activity context gets the result back; any other context starts the screen
            // plainly, with requestCode unused.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

        /**
         * Stores the account under ACCOUNT_BEAN_EXTRA and returns the same builder so further
         * calls can be chained.
         */
        public UploadActivity_.IntentBuilder_ accountBean(AccountBean accountBean) {
            return super.extra(ACCOUNT_BEAN_EXTRA, accountBean);
        }
    }
}
