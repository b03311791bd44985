package com.calrarex.gba;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import com.calrarex.callback.Refreshable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the game screen. A screen that uses the emulator gets initEmulatorView during onCreate,
 * before its own set-up; onGamePaused and onGameResumed are the screen's pause and resume hooks.
 */
public abstract class GameActivity extends Activity implements DialogInterface.OnDismissListener {
	/**
	 * Refreshed by ResumeRunnable.
	 */
	Refreshable gameView;
	HintPrefs hintPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hintPrefs = new HintPrefs(this);
		if (usesEmulator()) {
			initEmulatorView();
		}
	}

	protected boolean usesEmulator() {
		return false;
	}

	protected void initEmulatorView() {
	}

	protected void onGameResumed() {
	}

	protected void onGamePaused() {
	}

	/**
	 * Runs when the player confirms (ResultListener).
	 */
	void onConfirmed() {
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	/**
	 * The help item opens the help screen; the screen's own items are left to it.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == com.calrarex.gba.aso.R.id.menu_help) {
			startActivity(new Intent(this, HelpActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Copies the asset of the same name into file.
	 */
	void extractAssetFile(File file) {
		try {
			InputStream in = getAssets().open(file.getName());
			try {
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			log("cannot extract " + file + ": " + e);
		}
	}

	void log(String message) {
		Log.d(getClass().getSimpleName(), message);
	}

	/**
	 * Hints the player asked not to see again.
	 */
	static class HintPrefs {
		private final SharedPreferences prefs;

		HintPrefs(Context context) {
			prefs = context.getSharedPreferences("hints", Context.MODE_PRIVATE);
		}

		void markShown() {
			prefs.edit().putBoolean("shown", true).commit();
		}
	}
}
