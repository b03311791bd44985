/*
 * Finishes the activity on a close event only while it is flagged paused; the path is not used.
 */
package com.calrarex.gba;

class FinishOnCloseListener implements CloseListener {
	final EmuActivity activity;
	FinishOnCloseListener(EmuActivity activity) { this.activity = activity; }

	@Override
	public void onClose(String imagePath) {
		if (activity.paused) {
			activity.finish();
		}
	}
}
