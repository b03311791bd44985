/*
 * Opens the activity's options dialog for a tapped save state, passing the list's adapter and the
 * tapped row position.
 */
package com.calrarex.gba;

import android.view.View;
import android.widget.AdapterView;

import com.calrarex.ui.SaveStateAdapter;

class StateItemClickListener implements AdapterView.OnItemClickListener {
	final SettingsPanel panel;

	StateItemClickListener(SettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		SaveStateAdapter adapter = (SaveStateAdapter) parent.getAdapter();
		this.panel.activity.uiHelper.showOptionsDialog(adapter, position);
	}
}
