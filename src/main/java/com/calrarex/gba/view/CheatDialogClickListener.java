/*
 * Handles the cheat dialog's confirm button. If a cheat is marked for editing, it renames that
 * cheat from the name field, saves and refreshes the list. Otherwise it adds a new cheat from the
 * upper-cased code and the name.
 */
package com.calrarex.gba.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.calrarex.gba.aso.R;

class CheatDialogClickListener implements DialogInterface.OnClickListener {
    CheatDialogClickListener(CheatsActivity cheatsActivity){
        this.cheatsActivity = cheatsActivity;
    }
	final CheatsActivity cheatsActivity;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Dialog d = (Dialog) dialog;
		TextView input = (TextView) d.findViewById(R.id.cheat_name);
		String text = input.getText().toString();
		if(CheatsActivity.editingCheat != null) {
			// rename the cheat being edited
			CheatsActivity.editingCheat.name = text;
			// Cleared so the next confirm adds a cheat instead of renaming this one again.
			CheatsActivity.editingCheat = null;

			cheatsActivity.cheatManager.save();
			cheatsActivity.adapter.notifyDataSetChanged();
		} else {
			input = (TextView) d.findViewById(R.id.cheat_code);
			String code = input.getText().toString().toUpperCase();
			cheatsActivity.addCheat(code, text);
		}
	}
}
