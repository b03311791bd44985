/*
 * Opens the dialog with id 5, the one SettingsPanel dismisses, when the trigger image is tapped,
 * then calls restoreSelection on the menu controller if there is one. Clicks from any other view
 * do nothing.
 */
package com.calrarex.gba;

import android.view.View;
import android.widget.ImageView;

class DialogOpenClickListener implements View.OnClickListener {
	final ImageView triggerView;
	final EmuActivity activity;

	DialogOpenClickListener(EmuActivity activity, ImageView triggerView) {
		this.activity = activity;
		this.triggerView = triggerView;
	}

	@Override
	public void onClick(View view) {
		if (view == this.triggerView) {
			this.activity.showDialog(5);
			if (this.activity.gameMenuController != null) {
				this.activity.gameMenuController.restoreSelection();
			}
		}
	}
}
