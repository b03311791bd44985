/*
 * Builds the app's dialogs: a loading dialog, and three prompts (complete a tourist account, VIP,
 * SVIP) that share one layout through makeDialog. Each prompt is returned unshown. Its OK button
 * dismisses it and then runs the action that opens the account centre or the VIP page; its cancel
 * button only dismisses it.
 */
package com.lorrenia.mgps.Util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.customview.MyDialog;
import com.lorrenia.mgps.dialog.LodingDialog;

import org.androidannotations.annotations.EBean;

/**
 * The app's common dialogs. The show methods build the dialog; the caller shows it (and keeps it
 * to show it again).
 */
@EBean
public class DialogUtil {

    public LodingDialog getLodingDialog(Context context) {
        return new LodingDialog(context);
    }

    /**
     * For a tourist account: it has to be completed (in the account centre) before it may praise
     * or post.
     */
    public MyDialog showCompleteDialog(final Context context) {
        // OK leads to the account centre through ForumUtil, which starts it for a result when the
        // context is an Activity and as a new task otherwise.
        return makeDialog(context, R.string.dialog_util_complete_title, R.string.dialog_util_complete_message,
                R.string.dialog_util_complete_ok, new Runnable() {
                    @Override
                    public void run() {
                        ForumUtil.goMyAccountCenterActivity(context);
                    }
                });
    }

    /**
     * For what only VIP users may have; the button leads to the VIP page.
     */
    public MyDialog showVipDialog(final Context context) {
        return makeDialog(context, R.string.dialog_util_vip_title, R.string.dialog_util_vip_message,
                R.string.dialog_util_vip_ok, new Runnable() {
                    @Override
                    public void run() {
                        IntentUtil.getInstance().goVipForum(context);
                    }
                });
    }

    public MyDialog showSvipDialog(final Context context) {
        // The SVIP prompt has its own texts but leads to the same VIP page as showVipDialog.
        return makeDialog(context, R.string.dialog_util_svip_title, R.string.dialog_util_svip_message,
                R.string.dialog_util_svip_ok, new Runnable() {
                    @Override
                    public void run() {
                        IntentUtil.getInstance().goVipForum(context);
                    }
                });
    }

    private MyDialog makeDialog(Context context, int title, int message, int ok, final Runnable onOk) {
        // final so that the click listeners below can dismiss this dialog.
        final MyDialog dialog = new MyDialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_util_dialog);
        ((TextView) dialog.findViewById(R.id.dialog_util_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_util_message)).setText(message);
        TextView okView = (TextView) dialog.findViewById(R.id.dialog_util_ok);
        okView.setText(ok);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the action runs, so it is already closing when
                // the next screen starts.
                dialog.dismiss();
                onOk.run();
            }
        });
        dialog.findViewById(R.id.dialog_util_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
