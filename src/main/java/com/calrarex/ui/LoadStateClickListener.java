/*
 * Click handler that loads the save state at a fixed path through the adapter, which also notifies
 * its OnStateLoadedListener, and then dismisses the dialog.
 */
package com.calrarex.ui;

import android.app.Dialog;
import android.view.View;

class LoadStateClickListener implements View.OnClickListener {
	final SaveStateAdapter adapter;
	final String path;
	final Dialog dialog;

	LoadStateClickListener(SaveStateAdapter adapter, String path, Dialog dialog) {
		this.adapter = adapter;
		this.path = path;
		this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {

            adapter.loadState(path);
            dialog.dismiss();
    }
    
}
