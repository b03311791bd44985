/*
 * On any button, records through the activity's hint preferences that the hint was shown, but only
 * if the view's shown checkbox is ticked; otherwise the preferences are left alone.
 */
package com.calrarex.gba;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.calrarex.gba.aso.R;

class ShowAgainClickListener implements DialogInterface.OnClickListener {
	final GameActivity activity;
	final View view;

	ShowAgainClickListener(GameActivity activity, View view) {
			this.activity = activity;
			this.view = view;
	}

	@Override public void onClick(DialogInterface dialog, int which) {
		CheckBox cb = (CheckBox)view.findViewById(R.id.shown);
		if (cb.isChecked()) {
			((GameActivity) activity).hintPrefs.markShown();
		}
	}
}
