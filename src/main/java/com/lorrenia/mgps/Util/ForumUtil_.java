package com.lorrenia.mgps.Util;

import android.content.Context;

/**
 * One instance per process, so that its observers are shared by the screens.
 */
public final class ForumUtil_
    extends ForumUtil
{

    private static ForumUtil_ instance_;
    private Context context_;

    private ForumUtil_(Context context) {
        context_ = context;
    }

    public static ForumUtil_ getInstance_(Context context) {
        if (instance_ == null) {
            instance_ = new ForumUtil_(context.getApplicationContext());
            instance_.init_();
        }
        return instance_;
    }

    private void init_() {
    }
}
