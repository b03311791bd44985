/*
 * Holds the views of one cheat-entry row so a recycled view can be rebound, and paints the row's
 * toggle icon from the checked flag.
 */
package com.calrarex.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.calrarex.gba.aso.R;

class CheatChildHolder {
	final CheatListAdapter adapter;
	public ImageView toggleIcon;
	public TextView description;
	public boolean checked;

	CheatChildHolder(CheatListAdapter adapter) {
		this.adapter = adapter;
	}

	public void setChecked(boolean value) {
		checked = value;
		// Unchecked shows the emu_cheat_on drawable and checked shows emu_cheat_off. getChildView
		// passes the negated enabled flag, so an enabled entry gets the on drawable.
		if (!checked) {
			adapter.setViewBackground(
					toggleIcon,
					adapter.context.getResources().getDrawable(
							R.drawable.emu_cheat_on));
		} else {
			adapter.setViewBackground(
					toggleIcon,
					adapter.context.getResources().getDrawable(R.drawable.emu_cheat_off));
		}	
	}

}
