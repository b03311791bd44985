/*
 * Any click on the attached view moves the activity to its next game speed.
 */
package com.calrarex.gba;

import android.view.View;

class MenuButtonClickListener implements View.OnClickListener {
    final EmuActivity activity;
    MenuButtonClickListener(EmuActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) { activity.cycleGameSpeed(); }
}
