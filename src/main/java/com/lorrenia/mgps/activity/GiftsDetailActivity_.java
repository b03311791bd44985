/*
 * Builds the Intent that opens GiftsDetailActivity_, a subclass adding nothing of its own here,
 * with the gift package bean and an int uid as extras.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorrenia.mgps.dto.GiftPackageDataInfoBean;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class GiftsDetailActivity_
    extends GiftsDetailActivity
{

    /**
     * Any code that reads these extras back has to use the same key strings, including the capital
     * U of the uid key.
     */
    public final static String GIFT_PACKAGE_DATA_INFO_BEAN_EXTRA = "giftPackageDataInfoBean";
    public final static String UID_EXTRA = "Uid";

    public static GiftsDetailActivity_.IntentBuilder_ intent(Context context) {
        return new GiftsDetailActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GiftsDetailActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, GiftsDetailActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity can get a result back under requestCode. From any other Context the
            // code is dropped and a plain start is made.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context, such as an Application or a Service.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        /**
         * extra() stores the value in the intent and returns this builder, so calls can be
         * chained.
         */
        public GiftsDetailActivity_.IntentBuilder_ giftPackageDataInfoBean(GiftPackageDataInfoBean giftPackageDataInfoBean) {
            return super.extra(GIFT_PACKAGE_DATA_INFO_BEAN_EXTRA, giftPackageDataInfoBean);
        }

        public GiftsDetailActivity_.IntentBuilder_ Uid(int Uid) {
            return super.extra(UID_EXTRA, Uid);
        }

    }

}
