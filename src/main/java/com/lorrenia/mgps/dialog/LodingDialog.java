package com.lorrenia.mgps.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lorrenia.android.app.mgsim.R;

/**
 * A small "please wait" dialog with a spinner, shown while a request runs.
 */
public class LodingDialog extends Dialog {

    public LodingDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.forum_common_loding_dialog);
    }

    public void showdialog() {
        if (!isShowing()) {
            show();
        }
    }
}
