/*
 * Dispatches clicks from the main menu buttons. Back dismisses and removes dialog 5, restart asks
 * the activity for its exit dialog, and sound toggles the checkbox and passes the new value to the
 * settings store and the emulator. Every other id goes to SettingsPanel.selectMenu.
 */
package com.calrarex.gba;

import android.view.View;
import android.widget.CheckBox;

import com.calrarex.gba.aso.R;

class SettingsClickListener implements View.OnClickListener {
	final CheckBox soundCheckBox;
	final SettingsPanel panel;

	SettingsClickListener(SettingsPanel panel, CheckBox soundCheckBox) {
		this.panel = panel;
		this.soundCheckBox = soundCheckBox;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.settings_back) {
			this.panel.dialog.dismiss();
			this.panel.activity.removeDialog(5);
		} else if (viewId == R.id.settings_restart) {
			this.panel.activity.showExitDialog();
		} else if (viewId == R.id.settings_sound) {
			// The click comes from the settings_sound view rather than the checkbox, so the
			// checkbox state is flipped here by hand.
			boolean soundEnabled = !this.soundCheckBox.isChecked();
			this.soundCheckBox.setChecked(soundEnabled);
			this.panel.activity.settingsStore.setSoundEnabled(soundEnabled);
			this.panel.emulator.setOption("soundEnabled", soundEnabled);
		} else {
			this.panel.selectMenu(view.getId());
		}
	}
}
