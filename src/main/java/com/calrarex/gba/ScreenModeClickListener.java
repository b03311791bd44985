/*
 * Steps the screen mode through 0, 1 and 2 with wrap-around as the left or right arrow is tapped,
 * then lets the panel store and show it. The mode is read from PadSettings.turboMode, the same
 * field setScreenMode writes.
 */
package com.calrarex.gba;

import android.view.View;
import android.widget.ImageView;

import com.calrarex.gba.aso.R;
import com.calrarex.settings.PadSettings;

class ScreenModeClickListener implements View.OnClickListener {
	final ImageView screenView;
	final SettingsPanel panel;

	ScreenModeClickListener(SettingsPanel panel, ImageView screenView) {
		this.panel = panel;
		this.screenView = screenView;
	}

	@Override
	public void onClick(View view) {
		int screenMode = PadSettings.turboMode;
		if (view.getId() == R.id.iv_screen_left) {
			++screenMode;
		} else if (view.getId() == R.id.iv_screen_right) {
			--screenMode;
		}

		// Wrap-around example: at 2 the left arrow gives 3, which becomes 0; at 0 the right arrow
		// gives -1, which becomes 2.
		if (screenMode < 0) {
			screenMode = 2;
		} else if (screenMode >= 3) {
			screenMode = 0;
		}

		this.panel.setScreenMode(this.screenView, screenMode);
	}
}
