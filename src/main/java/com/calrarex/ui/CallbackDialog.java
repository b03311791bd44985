/*
 * Dialog that shows a supplied view and reports to an optional ActionListener: onShow when the
 * dialog builds its content, and onHide after every dismissal.
 */
package com.calrarex.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.calrarex.listener.ActionListener;

public class CallbackDialog extends Dialog {

	View contentView;
	ActionListener callback;

	public CallbackDialog(Context context, View contentView,
			ActionListener callback, int style) {
		super(context, style);
		this.contentView = contentView;
		this.callback = callback;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (callback != null)
			callback.onHide();
	}

	/**
	 * Dialog runs onCreate only when it is first created, so onShow fires once per instance and is
	 * not repeated by later show() calls.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		setTitle(null);
		if (callback != null)
			callback.onShow();
	}
}
