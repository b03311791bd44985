/*
 * Click handler that dismisses the given dialog and does nothing else; SaveStateAdapter's
 * overwrite dialog uses it.
 */
package com.calrarex.ui;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final SaveStateAdapter adapter;
	final Dialog dialog;

	DismissClickListener(SaveStateAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {

            dialog.dismiss();
    }
    
}
