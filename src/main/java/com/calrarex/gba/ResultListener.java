/*
 * Adapts a yes/no callback: only true reaches the activity's onConfirmed, and false does nothing.
 */
package com.calrarex.gba;

import com.calrarex.util.BooleanCallback;

class ResultListener implements BooleanCallback {
	final GameActivity activity;
	ResultListener(GameActivity activity) { this.activity = activity; }

	@Override
	public void onResult(boolean confirmed) {
		if (confirmed) {
			activity.onConfirmed();
		}
	}
}
