/*
 * Builds the settings screen in code rather than from XML and binds it to the SettingsStore.PREFS
 * file, so every key here is one SettingsStore reads. List preferences store their values as text,
 * which is why SettingsStore parses the numbers; the defaults given here match the ones
 * SettingsStore falls back to. Key lists store each code's decimal text but show the platform's
 * key name.
 */
package com.calrarex.gba.view;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;

import com.calrarex.gba.aso.R;

/**
 * Edits the SettingsStore values: sound, frame skipping, scaling and the hardware keys that act
 * as A and B.
 */
public class GamePreferences extends PreferenceActivity {
	/**
	 * Hardware keys that can be mapped to A or B; 0 maps none.
	 */
	public static int[] keyCodes = { 0, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_B,
			KeyEvent.KEYCODE_BUTTON_X, KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_CAMERA,
			KeyEvent.KEYCODE_SEARCH };

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any preference is added, so each one reads and writes this file instead of
		// the app's default preferences file.
		getPreferenceManager().setSharedPreferencesName(SettingsStore.PREFS);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		String[] keyValues = new String[keyCodes.length];
		String[] keyNames = new String[keyCodes.length];
		for (int i = 0; i < keyCodes.length; i++) {
			keyValues[i] = String.valueOf(keyCodes[i]);
			keyNames[i] = KeyEvent.keyCodeToString(keyCodes[i]);
		}
		String[] modes = new String[ScaleMode.values().length];
		for (int i = 0; i < modes.length; i++) {
			// Stored by enum name because SettingsStore turns it back with ScaleMode.valueOf,
			// which needs the exact name.
			modes[i] = ScaleMode.values()[i].name();
		}
		screen.addPreference(check("soundEnabled", R.string.enable_sound));
		screen.addPreference(list("soundVolume", R.string.sound_volume, new String[] { "0", "25", "50", "75", "100" }, null, "100"));
		screen.addPreference(check("autoFrameSkip", R.string.auto_frame_skip));
		screen.addPreference(list("maxFrameSkips", R.string.max_frame_skips, new String[] { "0", "1", "2", "3", "4", "5" }, null, "2"));
		screen.addPreference(list("scalingMode", R.string.scaling_mode, modes, null, ScaleMode.stretch.name()));
		// Default "0" is the first keyCodes slot, so no hardware key acts as A until one is
		// chosen.
		screen.addPreference(list("mappedKeyA", R.string.gamepad_A, keyValues, keyNames, "0"));
		screen.addPreference(list("mappedKeyB", R.string.gamepad_B, keyValues, keyNames, "0"));
		setPreferenceScreen(screen);
	}

	private Preference check(String key, int title) {
		CheckBoxPreference preference = new CheckBoxPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		// Every checkbox starts on, as autoFrameSkip and soundEnabled default to true in
		// SettingsStore.
		preference.setDefaultValue(true);
		return preference;
	}

	private Preference list(String key, int title, String[] values, String[] names, String defaultValue) {
		ListPreference preference = new ListPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		preference.setDialogTitle(title);
		// Without names the stored values double as the labels, as for volume and frame skips.
		preference.setEntries(names == null ? values : names);
		preference.setEntryValues(values);
		preference.setDefaultValue(defaultValue);
		// ListPreference fills "%s" with the chosen entry's label, so the summary shows the
		// current choice.
		preference.setSummary("%s");
		return preference;
	}
}
