/*
 * Builds a confirm dialog from the forum_common_dialog layout in the MyDialog style. The caller
 * fills the title and button texts, may hide the content line, and attaches a click listener to
 * each button.
 */
package com.lorrenia.mgps.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;

/**
 * The forum's confirm dialog: a title, an optional content line, and a negative and a positive
 * button. The buttons only call their listeners; a listener closes the dialog itself.
 */
public class ForumDialog extends Dialog {

    private TextView title;
    private TextView content;
    private Button negative;
    private Button positive;

    public ForumDialog(Context context) {
        // setContentView must run before the findViewById calls, or they find nothing and every
        // setter below would meet a null view.
        super(context, R.style.MyDialog);
        setContentView(R.layout.forum_common_dialog);
        title = (TextView) findViewById(R.id.forum_dialog_title);
        content = (TextView) findViewById(R.id.forum_dialog_content);
        negative = (Button) findViewById(R.id.forum_dialog_negative);
        positive = (Button) findViewById(R.id.forum_dialog_positive);
    }

    /**
     * Takes a String and returns the dialog for chaining while it fills the layout's title view; a
     * non-String CharSequence still goes to Dialog.setTitle and the window title.
     */
    public ForumDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public void setContentVisibility(int visibility) {
        content.setVisibility(visibility);
    }

    public void setPositiveText(String text) {
        positive.setText(text);
    }

    public void setNegativeText(String text) {
        negative.setText(text);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positive.setOnClickListener(listener);
    }

    public void setNegativeListener(View.OnClickListener listener) {
        negative.setOnClickListener(listener);
    }
}
