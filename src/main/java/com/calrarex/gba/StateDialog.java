/*
 * Dialog that installs a view given at construction as its content, with no title.
 */
package com.calrarex.gba;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class StateDialog extends Dialog  {
	final StateDialogs owner;
	View contentView;

	public StateDialog(StateDialogs o, Context context, View v, int theme) {
		super(context, theme);
		owner = o;
		contentView = v;
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs when the dialog is first created, so the view is attached only at that point, not
		// in the constructor.
		setContentView(contentView);
		setTitle(null);
	}
}
