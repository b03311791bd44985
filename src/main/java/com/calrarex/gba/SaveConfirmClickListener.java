/*
 * Accepting the save-first prompt shows dialog 5, lets the menu controller handle the exit save if
 * one exists, and flags the activity paused, the flag FinishOnCloseListener checks before
 * finishing.
 */
package com.calrarex.gba;

import android.app.Dialog;
import android.view.View;

class SaveConfirmClickListener implements View.OnClickListener {
	final ExitDialogClickListener owner;
	final Dialog dialog;

	SaveConfirmClickListener(ExitDialogClickListener c, Dialog d){
		owner = c;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		owner.activity.showDialog(5);
        if(owner.activity.gameMenuController != null) {
            owner.activity.gameMenuController.onExitSave();
        }
    	owner.activity.paused = true;
		dialog.dismiss();
	}
}
