/*
 * Tells the activity's game menu controller that the dialog this listener is attached to has been
 * dismissed.
 */
package com.calrarex.gba;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
	final EmuActivity activity;
	DialogDismissListener(EmuActivity a){ activity = a; }

	@Override public void onDismiss(DialogInterface dialog) {
	  activity.gameMenuController.onMenuDismissed();
	}
}
