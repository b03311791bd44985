/*
 * Handles the slot options dialog: the first button opens the overwrite confirmation and the
 * second the delete confirmation, both for the same row. The options dialog closes either way.
 */
package com.calrarex.gba;

import android.app.Dialog;
import android.view.View;

import com.calrarex.gba.aso.R;
import com.calrarex.ui.SaveStateAdapter;

class StateOptionClickListener implements View.OnClickListener {
	final StateDialogs owner;
	final SaveStateAdapter adapter;
	final int position;
	final Dialog dialog;

	StateOptionClickListener(StateDialogs o, SaveStateAdapter adapter, int position, Dialog dialog){
		owner = o;
		this.adapter = adapter;
		this.position = position;
		this.dialog = dialog;
	}
	
	
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.bt_exitdlg) {
			owner.createCoverDialog(adapter, position).show();
		} else if(v.getId() == R.id.bt_back_exitdlg) {
        	owner.createDeleteDialog(adapter, position).show();
    	}
		
		// Runs after the next dialog is shown, so both are briefly open at once.
		dialog.dismiss();
	}

}
