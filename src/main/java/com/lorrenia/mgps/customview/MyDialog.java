package com.lorrenia.mgps.customview;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's dialogs: a plain Dialog in the given theme (R.style.MyDialog), whose content the
 * caller sets.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }
}
