/*
 * Callback that SaveStateAdapter.loadState invokes after the emulator has loaded a state file.
 */
package com.calrarex.ui;

public interface OnStateLoadedListener
{
	 public void onStateLoaded();
}
