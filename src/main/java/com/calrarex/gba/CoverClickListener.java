/*
 * Handles both buttons of the overwrite confirmation that StateDialogs.createCoverDialog builds;
 * only the confirm button saves into the chosen row.
 */
package com.calrarex.gba;

import android.app.Dialog;
import android.view.View;

import com.calrarex.gba.aso.R;
import com.calrarex.ui.SaveStateAdapter;

class CoverClickListener implements View.OnClickListener {
	final StateDialogs owner;
	final SaveStateAdapter adapter;
	final int position;
	final Dialog dialog;

	CoverClickListener(StateDialogs o, SaveStateAdapter adapter, int position, Dialog d){
		owner = o;
		this.adapter = adapter;
		this.position = position;
		this.dialog = d;
	}
	
	
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.bt_exitdlg) {
        	owner.saveState(adapter, position);
    	} else if(v.getId() == R.id.bt_back_exitdlg) {
        	
    	}
		// Runs for any clicked view, so the cancel button needs no code of its own to close the
		// dialog.
		dialog.dismiss();
	}

}
