/*
 * Gives a new DialogUtil on each getInstance_ call, unlike the single shared AccountUtil_; the
 * context is kept, but init_ sets nothing.
 */
package com.lorrenia.mgps.Util;

import android.content.Context;

public final class DialogUtil_
    extends DialogUtil
{

    private Context context_;

    private DialogUtil_(Context context) {
        context_ = context;
        init_();
    }

    public static DialogUtil_ getInstance_(Context context) {
        return new DialogUtil_(context);
    }

    private void init_() {
    }
}
