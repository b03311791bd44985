/*
 * Click handler for one cheat entry inside a group. It reads the entry's enabled flag from the
 * adapter's cheat list, tells the emulator, flips the flag and toggles the row holder's checked
 * icon.
 */
package com.calrarex.ui;

import android.view.View;

import com.calrarex.gba.ItemGroup;

class CheatChildClickListener implements View.OnClickListener {
	final int groupPosition;
	final int childPosition;
	final CheatChildHolder holder;
	final CheatListAdapter adapter;

	CheatChildClickListener(CheatListAdapter adapter, int groupPosition, int childPosition, CheatChildHolder holder) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.holder = holder;
	}
	

    @Override
    public void onClick(View v) {
    	
        ItemGroup childItem = (ItemGroup) ((ItemGroup) adapter.cheats.get(
        		groupPosition)).getItems().get(
        		childPosition);
        boolean enabled = childItem.isEnabled();
        if (!enabled) {
        	// Enabling passes the child index to the emulator, while disabling passes 0. Either
        	// way the holder's checked value is inverted rather than set from the new flag, so it
        	// stays in step only if it matched the flag when the row was bound.
        	adapter.emulator.cheatEnable(
                    groupPosition, childPosition);
            childItem.setEnabled(true);
            holder.setChecked(!holder.checked);
           
        } else {
        	adapter.emulator.cheatEnable(
                    groupPosition, 0);
            childItem.setEnabled(false);
            holder.setChecked(!holder.checked);
            
        }
        
    }
    
}
