/*
 * Extends ArenaBattleService with a static intent(context) entry point. Its IntentBuilder_ passes
 * ArenaBattleService_.class to ServiceIntentBuilder, so the intents it builds start this subclass
 * rather than the base class.
 */
package com.lorrenia.mgps.service;

import android.content.Context;

import org.androidannotations.api.builder.ServiceIntentBuilder;

public final class ArenaBattleService_
    extends ArenaBattleService
{

    public static ArenaBattleService_.IntentBuilder_ intent(Context context) {
        return new ArenaBattleService_.IntentBuilder_(context);
    }

    public static class IntentBuilder_
        extends ServiceIntentBuilder<ArenaBattleService_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, ArenaBattleService_.class);
        }
    }
}
