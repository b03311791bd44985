/*
 * Declining the save-first prompt closes it and finishes the activity without saving.
 */
package com.calrarex.gba;

import android.app.Dialog;
import android.view.View;

class SaveCancelClickListener implements View.OnClickListener {
	final ExitDialogClickListener owner;
	final Dialog dialog;

	SaveCancelClickListener(ExitDialogClickListener o, Dialog d){
		owner = o;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.activity.finish();
	}
}
