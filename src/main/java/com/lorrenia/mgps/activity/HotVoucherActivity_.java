/*
 * Builds and starts the Intent for HotVoucherActivity_; the builder offers no extras.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class HotVoucherActivity_
    extends HotVoucherActivity
{

    public static HotVoucherActivity_.IntentBuilder_ intent(Context context) {
        return new HotVoucherActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HotVoucherActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, HotVoucherActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // An Activity gets the result back under requestCode. Any other Context drops the code
            // and needs FLAG_ACTIVITY_NEW_TASK, which Android requires for a start outside an
            // activity.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

    }

}
