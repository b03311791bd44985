package com.lorrenia.mgps.Util;

import android.content.Context;

public final class DialogUtil_
    extends DialogUtil
{

    private DialogUtil_() {
    }

    public static DialogUtil_ getInstance_(Context context) {
        return new DialogUtil_();
    }
}
