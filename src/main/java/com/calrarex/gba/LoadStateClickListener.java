/*
 * Treats the clicked item's index as a save-state slot and asks the shared emulator to load that
 * slot for the current game.
 */
package com.calrarex.gba;

import android.content.DialogInterface;

class LoadStateClickListener implements DialogInterface.OnClickListener {
	final EmuActivity activity;
	LoadStateClickListener(EmuActivity activity) { this.activity = activity; }

	@Override public void onClick(DialogInterface dialog, int stateId) {
		EmuActivity.emulator.loadGameState(activity.currentGamePath, stateId);
	}
}
