/*
 * Output listener that discards every string it receives.
 */
package com.calrarex.gba;

class SilentOutputListener implements OutputListener {
	final EmuActivity activity;
	SilentOutputListener(EmuActivity activity) { this.activity = activity; }

	@Override
	public void onOutput(String text) { /* ignore */ }
}
