/*
 * Toggles the stored analog-stick type between "ANALOG" and "ANALOGR" when either arrow of the key
 * section is tapped. It then updates the label and icon and makes the game overlay reload and
 * redraw. Both arrows share this listener, so every tap flips the type whichever arrow was used.
 */
package com.calrarex.gba;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrarex.gba.aso.R;

class AnalogToggleListener implements View.OnClickListener {
	final SettingsPanel panel;
	final ImageView iconView;
	final TextView label;

	AnalogToggleListener(SettingsPanel panel, TextView label, ImageView iconView) {
		this.panel = panel;
		this.label = label;
		this.iconView = iconView;
	}

	@Override
	public void onClick(View view) {
		int labelRes;
		int iconRes;
		String analogType;
		// isAnalogSelected reports the current type, so each branch picks the opposite one.
		if (this.panel.isAnalogSelected()) {
			labelRes = R.string.analog_r;
			iconRes = R.drawable.emu_analogr;
			analogType = "ANALOGR";
		} else {
			labelRes = R.string.analog;
			iconRes = R.drawable.emu_analog;
			analogType = "ANALOG";
		}

		this.panel.saveAnalogType(analogType);
		this.label.setText(labelRes);
		this.iconView.setImageDrawable(this.panel.activity.getResources().getDrawable(iconRes));
		this.panel.activity.gameOverlay.reload();
		this.panel.activity.gameOverlay.update(0);
	}
}
