/*
 * Keeps two turbo buttons in step with their checkboxes in the key section. The A checkbox sets
 * overlay turbo index 9 and the B checkbox index 8, each shows or hides its turbo image, and both
 * mark the overlay as modified. buildKeyView reads the same indexes for the initial state, so both
 * places must change together.
 */
package com.calrarex.gba;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.calrarex.gba.aso.R;

class TurboCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ImageView leftView;
	final SettingsPanel panel;
	final ImageView rightView;

	TurboCheckedListener(SettingsPanel panel, ImageView leftView, ImageView rightView) {
		this.panel = panel;
		this.leftView = leftView;
		this.rightView = rightView;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (button.getId() == R.id.settings_handle_a_turbo) {
			this.panel.activity.gameOverlay.setTurbo(9, isChecked);
			if (isChecked) {
				this.leftView.setVisibility(View.VISIBLE);
			} else {
				this.leftView.setVisibility(View.INVISIBLE);
			}

			// The modified flag is set on unchecking as well as checking, so every change is
			// marked.
			this.panel.activity.gameOverlay.setModified(true);
		} else if (button.getId() == R.id.settings_handle_b_turbo) {
			this.panel.activity.gameOverlay.setTurbo(8, isChecked);
			if (isChecked) {
				this.rightView.setVisibility(View.VISIBLE);
			} else {
				this.rightView.setVisibility(View.INVISIBLE);
			}

			this.panel.activity.gameOverlay.setModified(true);
		}
	}
}
