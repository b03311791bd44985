/*
 * Handles a tap on the add-state row of the states section. It writes one new save state unless
 * the list is already at SaveStates.maxSlots, then refreshes the panel's state adapter. The row is
 * swapped for the limit warning once the returned count reaches the emulator's slot maximum. All
 * layout changes follow the count that ensureStateSaved reads back from loadStates, not the tap
 * itself.
 */
package com.calrarex.gba;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

class AddStateClickListener implements View.OnClickListener {
	final RelativeLayout layout;
	final TextView label;
	final SettingsPanel panel;
	final ListView listView;

	AddStateClickListener(SettingsPanel panel, ListView listView, RelativeLayout layout, TextView label) {
		this.panel = panel;
		this.listView = listView;
		this.layout = layout;
		this.label = label;
	}

	/**
	 * Returns the state count after a save attempt; when the list already holds
	 * SaveStates.maxSlots entries nothing is saved and that limit is returned as the count.
	 */
	private int ensureStateSaved(int maxSlots) {
		List states = this.panel.emulator.getStates().loadStates();
		Log.i("STATE   item==", "" + states.size());
		int stateCount;
		if (states.size() >= SaveStates.maxSlots) {
			stateCount = SaveStates.maxSlots;
		} else {
			// the new slot number follows the extension of the last saved state
			int slot = states.size() != 0 ? Integer.parseInt(SaveStates.getExtension(((SaveState) states.get(states.size() - 1)).path)) + 1 : 0;
			// The path is the ROM path up to and including its last dot, followed by the slot, so
			// "game.gba" with slot 3 gives "game.3"; a ROM path with no dot gives the slot number
			// alone.
			String statePath = this.panel.emulator.getRom().substring(0, this.panel.emulator.getRom().lastIndexOf(".") + 1) + slot;

			this.panel.emulator.saveGameState(statePath, 0);
			// The count is re-read from loadStates rather than incremented, so it matches what the
			// state list now contains.
			stateCount = this.panel.emulator.getStates().loadStates().size();
		}

		return stateCount;
	}

	@Override
	public void onClick(View view) {
		int maxSlots = this.panel.emulator.getStates().getMaxSlots();
		int stateCount = this.ensureStateSaved(maxSlots);
		// The adapter is notified before the visibility changes, so the list shows the new entry
		// when it appears.
		this.panel.stateAdapter.notifyDataSetChanged();
		if (stateCount > 0) {
			this.listView.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(-1, -1);
			this.listView.setLayoutParams(listParams);
		}

		if (stateCount >= maxSlots) {
			this.layout.setVisibility(View.GONE);
			this.label.setVisibility(View.VISIBLE);
			this.listView.setVisibility(View.VISIBLE);
		}
	}
}
