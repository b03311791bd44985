/*
 * Handles the exit dialog's buttons: the exit button closes the menu dialog through
 * gameMenuController and resets the emulator, and the back button does nothing extra.
 */
package com.calrarex.gba;

import android.app.Dialog;
import android.view.View;

import com.calrarex.gba.aso.R;

class ExitDialogClickListener2 implements View.OnClickListener {
	final Dialog dialog;
	final EmuActivity activity;

	ExitDialogClickListener2(EmuActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.bt_exitdlg) {
			this.activity.gameMenuController.closeDialog();
			EmuActivity.emulator.reset();
		} else if (view.getId() == R.id.bt_back_exitdlg) {
			// empty
		}

		// Runs for every click, including unknown ids, so this dialog always closes.
		this.dialog.dismiss();
	}
}
