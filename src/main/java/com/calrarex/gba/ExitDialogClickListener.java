/*
 * Drives the exit dialog's two buttons. Confirming with a saved state finishes the activity;
 * confirming with unsaved state replaces the dialog with a save-first prompt; going back closes
 * the dialog and resumes the game.
 */
package com.calrarex.gba;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.calrarex.gba.aso.R;

class ExitDialogClickListener implements View.OnClickListener {
	final EmuActivity activity;
	final Dialog dialog;

	ExitDialogClickListener(EmuActivity a, Dialog d){
		activity = a;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.bt_exitdlg) {
			if(EmuActivity.emulator.isCurrentStateSaved()){
				dialog.dismiss();
				activity.finish();
			} else {
				// The prompt's buttons reach the activity through this listener, so it is passed
				// to them as their owner.
				final Dialog dialog2 = new Dialog(activity, R.style.dialog_error);
				dialog2.setContentView(R.layout.dlg_requset_save_state);
				Button btnSave = (Button)dialog2.findViewById(R.id.bt_request_save_state_ok);
				Button btnCancel = (Button)dialog2.findViewById(R.id.bt_request_save_state_cancel);
				btnSave.setOnClickListener(new SaveConfirmClickListener(this, dialog2));
				btnCancel.setOnClickListener(new SaveCancelClickListener(this, dialog2));
				dialog2.show();
				dialog.dismiss();
			}
		} else if(v.getId() == R.id.bt_back_exitdlg) {
			dialog.dismiss();
			activity.onGameResumed();
		}
	}
}
