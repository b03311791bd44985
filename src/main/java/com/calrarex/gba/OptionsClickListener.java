/*
 * A click opens the activity's managed dialog number 0 through showDialog.
 */
package com.calrarex.gba;

import android.view.View;

class OptionsClickListener implements View.OnClickListener {
    final EmuActivity activity;
    OptionsClickListener(EmuActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) { activity.showDialog(0); }
}
