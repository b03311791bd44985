/*
 * Runnable that refreshes the activity's game view when run.
 */
package com.calrarex.gba;

class ResumeRunnable implements Runnable {
	final GameActivity activity;
	ResumeRunnable(GameActivity activity) { this.activity = activity; }

	@Override
	public void run() {
		activity.gameView.refresh();
	}
}
