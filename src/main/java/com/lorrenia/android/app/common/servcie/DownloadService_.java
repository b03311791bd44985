/*
 * Subclass of DownloadService with an intent builder whose intent targets this class.
 */
package com.lorrenia.android.app.common.servcie;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class DownloadService_
    extends DownloadService
{

    public static DownloadService_.IntentBuilder_ intent(Context context) {
        return new DownloadService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<DownloadService_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            // The intent names DownloadService_, so this class is the one the manifest must
            // declare.
            super(context, DownloadService_.class);
        }
    }
}
