/*
 * On any intent it receives, locks the owning activity to sensor-driven landscape. It casts the
 * StateDialogs context to EmuActivity, so that context must be one.
 */
package com.calrarex.gba;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

class OrientationReceiver extends BroadcastReceiver {
	final StateDialogs owner;
	OrientationReceiver(StateDialogs o) { owner = o; }

	@Override
	public void onReceive(Context context, Intent intent) {
		EmuActivity a = (EmuActivity)owner.context;
		a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	}
}
