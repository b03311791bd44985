/*
 * Handles both buttons of the delete confirmation; only the confirm button deletes, and either
 * click closes the dialog.
 */
package com.calrarex.gba;

import android.app.Dialog;
import android.view.View;

import com.calrarex.gba.aso.R;
import com.calrarex.ui.SaveStateAdapter;

class DeleteClickListener implements View.OnClickListener {
	final StateDialogs owner;
	final SaveStateAdapter adapter;
	final int position;
	final Dialog dialog;

	DeleteClickListener(StateDialogs o, SaveStateAdapter adapter, int position, Dialog dialog){
		owner = o;
		this.adapter = adapter;
		this.position = position;
		this.dialog = dialog;
	}
	
	
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.bt_exitdlg) {
        	// position is the list row; StateDialogs.deleteState turns it into an adapter index.
        	owner.deleteState(adapter, position);
    	} else if(v.getId() == R.id.bt_back_exitdlg) {
        	
    	}
		dialog.dismiss();
	}

}
