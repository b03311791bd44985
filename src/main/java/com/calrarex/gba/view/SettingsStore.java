package com.calrarex.gba.view;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game screen's settings, kept in the SharedPreferences file PREFS (GamePreferences edits the
 * same file). The fields hold the values read when the store is made; each setter stores its value
 * and updates the field. Numbers are stored as text, as list preferences write them.
 */
public class SettingsStore {
	public static final String PREFS = "gba_settings";

	private final SharedPreferences prefs;
	public String lastGame;
	public String lastRomPath;
	public boolean autoFrameSkip;
	public int maxFrameSkips;
	public boolean soundEnabled;
	public int soundVolume;
	public ScaleMode scalingMode;
	public int mappedKeyA;
	public int mappedKeyB;

	public SettingsStore(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		lastGame = prefs.getString("lastGame", null);
		lastRomPath = prefs.getString("lastRomPath", null);
		autoFrameSkip = prefs.getBoolean("autoFrameSkip", true);
		maxFrameSkips = Integer.parseInt(prefs.getString("maxFrameSkips", "2"));
		soundEnabled = prefs.getBoolean("soundEnabled", true);
		soundVolume = Integer.parseInt(prefs.getString("soundVolume", "100"));
		scalingMode = ScaleMode.valueOf(prefs.getString("scalingMode", ScaleMode.stretch.name()));
		mappedKeyA = Integer.parseInt(prefs.getString("mappedKeyA", "0"));
		mappedKeyB = Integer.parseInt(prefs.getString("mappedKeyB", "0"));
	}

	public void setLastGame(String path) {
		lastGame = path;
		prefs.edit().putString("lastGame", path).commit();
	}

	public void setLastRomPath(String path) {
		lastRomPath = path;
		prefs.edit().putString("lastRomPath", path).commit();
	}

	public void setBiosPath(String path) {
		prefs.edit().putString("biosPath", path).commit();
	}

	public void setScaleMode(ScaleMode mode) {
		scalingMode = mode;
		prefs.edit().putString("scalingMode", mode.name()).commit();
	}

	public void setSoundEnabled(boolean enabled) {
		soundEnabled = enabled;
		prefs.edit().putBoolean("soundEnabled", enabled).commit();
	}
}
