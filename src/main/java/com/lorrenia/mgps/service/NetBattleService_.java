/*
 * Extends NetBattleService with a static intent(context) entry point. IntentBuilder_ names
 * NetBattleService_.class as the target, so the intents it builds start this subclass and not the
 * base class.
 */
package com.lorrenia.mgps.service;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class NetBattleService_
    extends NetBattleService
{

    public static NetBattleService_.IntentBuilder_ intent(Context context) {
        return new NetBattleService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<NetBattleService_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, NetBattleService_.class);
        }
    }
}
