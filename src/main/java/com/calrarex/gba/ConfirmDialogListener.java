/*
 * Answers a two-button confirm dialog: the positive button (-1) asks the activity to pick a BIOS
 * with the stored argument, the negative button (-2) finishes the activity, and any other value
 * does nothing.
 */
package com.calrarex.gba;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	final String argument;
	final EmuActivity activity;

	ConfirmDialogListener(EmuActivity activity, String argument) {
		this.activity = activity;
		this.argument = argument;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case -1:
				this.activity.pickBios(this.argument);
				break;
			case -2:
				this.activity.finish();
		}
	}
}
