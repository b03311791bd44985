/*
 * Click handler for the icon of a group without entries. It switches that cheat in the emulator,
 * inverts the ItemGroup's enabled flag and redraws the icon.
 */
package com.calrarex.ui;

import android.view.View;

import com.calrarex.gba.ItemGroup;

class GroupToggleClickListener implements View.OnClickListener {
	final int groupPosition;
	final CheatGroupHolder holder;
	final CheatListAdapter adapter;

	GroupToggleClickListener(CheatListAdapter adapter, int groupPosition, CheatGroupHolder holder) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.holder = holder;
	}

    @Override
    public void onClick(View v) {
    	int position = groupPosition;
        // cheatEnabled true means the group was bound as enabled, so the emulator gets 1 and the
        // icon flips to false; otherwise the emulator gets 0 and the icon flips to true. The
        // ItemGroup flag is negated in both branches rather than set to a fixed value.
        if (this.holder.cheatEnabled) {
        	adapter.emulator.cheatEnable(
                    position, 1);
        	 ((ItemGroup) adapter.cheats.get(position))
             .setEnabled(!((ItemGroup) adapter.cheats.get(position)).isEnabled());
        	 holder.setCheatEnabled(false);
        } else {
        	adapter.emulator.cheatEnable(
                    position, 0);
            ((ItemGroup) adapter.cheats.get(position))
                    .setEnabled(!((ItemGroup) adapter.cheats.get(position)).isEnabled());
            holder.setCheatEnabled(true);
        }
    }
    
}
