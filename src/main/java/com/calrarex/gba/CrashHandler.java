package com.calrarex.gba;

import android.util.Log;

/**
 * On any uncaught exception, saves game state when it can, uploads the state file, then ends the
 * process.
 */
class CrashHandler implements java.lang.Thread.UncaughtExceptionHandler {
	final EmuActivity activity;

	CrashHandler(EmuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("PAPAGBA", "Uncaught Exception!");
		ex.printStackTrace();
		// A state is saved only in a recorded session (encryption on) with a record path; the
		// upload runs either way.
		if (EmuActivity.account.isEncryptionEnabled()) {
			if (this.activity.recordPath != null) {
				EmuActivity.emulator.saveGameState(this.activity.recordPath, 0);
			}
		}
		this.activity.uploadStateFile();
		// The process is killed last so the save and upload calls above run before it ends.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
