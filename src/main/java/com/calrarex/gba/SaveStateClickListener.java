/*
 * Saves the emulator state for the current game into the slot matching the clicked item's index,
 * then stores the overlay settings too.
 */
package com.calrarex.gba;

import android.content.DialogInterface;

import com.calrarex.newinput.OverlayConfig;

class SaveStateClickListener implements DialogInterface.OnClickListener {
	final EmuActivity activity;
	SaveStateClickListener(EmuActivity activity) { this.activity = activity; }

	@Override public void onClick(DialogInterface dialog, int stateId) {
		EmuActivity.emulator.saveGameState(activity.currentGamePath, stateId);
		OverlayConfig.saveSettings(activity);
	}
}
