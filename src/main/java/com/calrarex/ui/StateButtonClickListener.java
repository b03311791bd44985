/*
 * Click handler shared by a save-state row's two buttons, bound to one index into the adapter's
 * states list.
 */
package com.calrarex.ui;

import android.view.View;

import com.calrarex.gba.Emulator;
import com.calrarex.gba.SaveState;
import com.calrarex.gba.aso.R;

class StateButtonClickListener implements View.OnClickListener {
	final SaveStateAdapter adapter;
	final Emulator emulator;
	final int position;

	StateButtonClickListener(SaveStateAdapter adapter, Emulator emulator, int position) {
		this.adapter = adapter;
		this.emulator = emulator;
		this.position = position;
	}

	public void onClick(View v) {

		// The cover button overwrites that slot with the current game and reloads the list.
		if (v.getId() == R.id.settings_state_cover_state) {
			emulator.saveGameState(((SaveState)adapter.states.get(position)).path, 0);
			adapter.notifyDataSetChanged();

		} else if (v.getId() == R.id.settings_state_load_state) {
			String path = ((SaveState)adapter.states.get(position)).path;

			// If the emulator reports the current state as saved, the slot loads directly;
			// otherwise the adapter's confirmation dialog is shown for the same path.
			if (adapter.emulator.isCurrentStateSaved())
				adapter.loadState(path);
			else {
				adapter.showOverwriteDialog(path);
			}

		}

	}
	
}
