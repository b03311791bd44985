/*
 * A process-wide AccountUtil. getInstance_ creates it on the first call, bound to the application
 * context, and gives it its preferences object; later calls return that same instance.
 */
package com.lorrenia.mgps.Util;

import android.content.Context;

import com.lorrenia.mgps.pref.PrefDef_;

/**
 * One instance per process, bound to the application context.
 */
public final class AccountUtil_
    extends AccountUtil
{

    private static AccountUtil_ instance_;
    private Context context_;

    private AccountUtil_(Context context) {
        context_ = context;
    }

    public static synchronized AccountUtil_ getInstance_(Context context) {
        if (instance_ == null) {
            // The application context is kept instead of the caller's, so holding the instance in
            // a static field does not keep a screen alive.
            instance_ = new AccountUtil_(context.getApplicationContext());
            instance_.init_();
        }
        return instance_;
    }

    private void init_() {
        prefDef = new PrefDef_(context_);
    }
}
