/*
 * Maps the game menu's item index to an action: 0 resumes, 1 picks a ROM, 2 opens preferences, and
 * 3 saves overlay settings and quits. Other indices do nothing.
 */
package com.calrarex.gba;

import android.content.DialogInterface;
import android.content.Intent;

import com.calrarex.gba.view.GamePreferences;
import com.calrarex.newinput.OverlayConfig;

class MenuClickListener implements DialogInterface.OnClickListener {
	final EmuActivity activity;
	MenuClickListener(EmuActivity activity) { this.activity = activity; }

	@Override public void onClick(DialogInterface dialog, int id) {
		switch(id) {
		case 0: activity.onGameResumed(); break;
		case 1: activity.pickRom(); break;
		case 2:
			// Request code 3 is what the activity gets back in onActivityResult.
			activity.startActivityForResult(new Intent(activity, GamePreferences.class), 3);
			break;
		case 3:
			OverlayConfig.saveSettings(activity);
			activity.finish();
			break;
		}
	}
}
