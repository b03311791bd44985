/*
 * When the attached dialog appears, pauses the game first, then tells the game menu controller the
 * menu is showing.
 */
package com.calrarex.gba;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
	final EmuActivity activity;
	DialogShowListener(EmuActivity a){ activity = a; }

	@Override public void onShow(DialogInterface dialog) {
		activity.onGamePaused();
        activity.gameMenuController.onMenuShown();
	}
}
