/*
 * Builds and drives the in-game settings menu. initViews inflates the main layout once and wires
 * every visible button to one SettingsClickListener; selectMenu then fills the content area with
 * one freshly built section: cheats, screen mode, keys or save states. Each section builder
 * inflates its layout and attaches listeners that call back into this panel, which persists
 * choices in shared preferences, PadSettings or the settings store. dialogBusy is set when the
 * menu is shown and cleared when it is dismissed or closed. onStateLoaded closes the dialog once a
 * state has been loaded from the list.
 */
package com.calrarex.gba;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrarex.gba.aso.R;
import com.calrarex.gba.view.ScaleMode;
import com.calrarex.settings.PadSettings;
import com.calrarex.ui.CheatListAdapter;
import com.calrarex.ui.OnStateLoadedListener;
import com.calrarex.ui.SaveStateAdapter;


@SuppressLint("NewApi")
class SettingsPanel implements OnStateLoadedListener {
	/**
	 * Main menu layout inflated by initViews and handed out by getView.
	 */
	private View rootView;
	/**
	 * Radio group of section buttons; restoreSelection checks one so the highlighted button
	 * matches the section shown.
	 */
	RadioGroup modeGroup;
	/**
	 * Area that selectMenu empties and refills, so it holds one section view at a time.
	 */
	private LinearLayout contentLayout;
	/**
	 * Id of the last section opened through selectMenu, -1 before the first one; the sound ids are
	 * never stored here.
	 */
	private int currentMenuId;
	/**
	 * Replaced each time the states section is built, so AddStateClickListener always notifies the
	 * adapter of the latest state list.
	 */
	SaveStateAdapter stateAdapter;
	volatile Dialog dialog;
	/**
	 * True from onMenuShown or markBusy until onMenuDismissed or closeDialog.
	 */
	boolean dialogBusy;
	Emulator emulator;
	final EmuActivity activity;
	/**
	 * Match-parent (-1, -1) parameters shared by every section view.
	 */
	private ActionBar.LayoutParams layoutParams;

	public SettingsPanel(EmuActivity activity, Dialog dialog, Emulator emulator) {
		// The fields are set before initViews runs, because it reads the activity; the menu views
		// exist as soon as the constructor returns.
		this.currentMenuId = -1;
		this.dialogBusy = false;
		this.layoutParams = new ActionBar.LayoutParams(-1, -1);
		this.activity = activity;
		this.dialog = dialog;
		this.emulator = emulator;
		this.initViews();
	}

	/**
	 * Sets the preview background for a scale mode and stores the mode in the settings store; x2
	 * leaves the background unchanged but is still stored.
	 */
	private void applyScreenStyle(View view, ScaleMode mode) {
		if (mode == ScaleMode.original) {
			view.setBackgroundResource(R.drawable.emu_screen_reveal_3);
		} else if (mode == ScaleMode.proportional) {
			view.setBackgroundResource(R.drawable.emu_screen_reveal_2);
		} else if (mode == ScaleMode.stretch) {
			view.setBackgroundResource(R.drawable.emu_screen_reveal_1);
		} else if (mode == ScaleMode.x2) {
			// x2 keeps the current background
			;
		} else if (mode == ScaleMode.custom) {
			view.setBackgroundResource(R.drawable.emu_screen_reveal_3);
		}

		this.activity.settingsStore.setScaleMode(mode);
	}

	void saveAnalogType(String s) {
		// The "ANALOG" preferences file and key are the same ones isAnalogSelected reads; commit
		// writes synchronously, so the overlay reload that follows sees the new value.
		SharedPreferences sharedPreferences = this.activity.getSharedPreferences("ANALOG", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor1 = sharedPreferences.edit();
		editor1.putString("ANALOG", s);
		editor1.commit();
		this.activity.gameOverlay.reload();
	}

	final void markBusy() {
		this.dialogBusy = true;
	}

	/**
	 * Dismisses dialog 5 only while this dialog is showing, but clears the busy flag in every
	 * case.
	 */
	final void closeDialog() {
		if (this.dialog.isShowing()) {
			this.activity.dismissDialog(5);
		}

		this.dialogBusy = false;
	}

	/**
	 * Builds the cheats section; when the cheat adapter has no groups, the list is hidden and the
	 * warning text is set to no_cheat_file.
	 */
	private View buildCheatView() {
		@SuppressLint("InflateParams") View view = this.activity.getLayoutInflater().inflate(R.layout.menu_layout_cheat, null);
		view.setLayoutParams(this.layoutParams);
		ExpandableListView expandableListView = (ExpandableListView) view.findViewById(R.id.settings_cheat_list);
		CheatListAdapter cheatListAdapter = new CheatListAdapter(this.activity, emulator, expandableListView);
		expandableListView.setAdapter(cheatListAdapter);
		if (cheatListAdapter.getGroupCount() < 1) {
			expandableListView.setVisibility(View.GONE);
			TextView textView = (TextView) view.findViewById(R.id.settings_cheat_warning);
			textView.setText(R.string.no_cheat_file);
		}

		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(-1, -1);
		expandableListView.setLayoutParams(listParams);
		return view;
	}

	/**
	 * The preview starts from the stored PadSettings.turboMode, and both arrows share one
	 * ScreenModeClickListener, which tells them apart by view id.
	 */
	private View buildScreenView() {
		@SuppressLint("InflateParams") View inflated = this.activity.getLayoutInflater().inflate(R.layout.menu_layout_screen, null);
		inflated.setLayoutParams(this.layoutParams);
		ImageView screenModeView = (ImageView) inflated.findViewById(R.id.iv_screen_reveal);
		ImageView screenLeftBtn = (ImageView) inflated.findViewById(R.id.iv_screen_left);
		ImageView screenRightBtn = (ImageView) inflated.findViewById(R.id.iv_screen_right);
		int turboMode = PadSettings.turboMode;
		setScreenMode(screenModeView, turboMode);
		ScreenModeClickListener screenModeListener = new ScreenModeClickListener(this, screenModeView);
		screenLeftBtn.setOnClickListener(screenModeListener);
		screenRightBtn.setOnClickListener(screenModeListener);
		return inflated;
	}

	/**
	 * Builds the key section. Turbo images and checkboxes start from the overlay's turbo flags, 9
	 * for the A checkbox and 8 for the B checkbox, and the listeners are attached only after every
	 * setChecked call. Setting the initial state therefore never fires TurboCheckedListener or
	 * marks the overlay modified.
	 */
	private View buildKeyView() {
		@SuppressLint("InflateParams") View inflated = this.activity.getLayoutInflater().inflate(R.layout.menu_layout_key, null);
		inflated.setLayoutParams(this.layoutParams);
		ImageView keyImageView = (ImageView) inflated.findViewById(R.id.iv_analog_type);
		ImageView prevBtn = (ImageView) inflated.findViewById(R.id.iv_setAnalogType_l);
		ImageView nextBtn = (ImageView) inflated.findViewById(R.id.iv_setAnalogType_r);
		TextView textView = (TextView) inflated.findViewById(R.id.tv_setAnalogType_doc);
		CheckBox turboACheckBox = (CheckBox) inflated.findViewById(R.id.settings_handle_a_turbo);
		CheckBox turboBCheckBox = (CheckBox) inflated.findViewById(R.id.settings_handle_b_turbo);
		ImageView turboLayoutA = (ImageView) inflated.findViewById(R.id.settings_handle_layout_a_turbo);
		ImageView turboLayoutB = (ImageView) inflated.findViewById(R.id.settings_handle_layout_b_turbo);
		TurboCheckedListener turboCheckedListener = new TurboCheckedListener(this, turboLayoutA, turboLayoutB);
		AnalogToggleListener analogToggleListener = new AnalogToggleListener(this, textView, keyImageView);
		if (this.activity.gameOverlay.isTurbo(9)) {
			turboLayoutA.setVisibility(View.VISIBLE);
			turboACheckBox.setChecked(true);
		} else {
			turboLayoutA.setVisibility(View.INVISIBLE);
			turboACheckBox.setChecked(false);
		}

		if (this.activity.gameOverlay.isTurbo(8)) {
			turboLayoutB.setVisibility(View.VISIBLE);
			turboBCheckBox.setChecked(true);
		} else {
			turboLayoutB.setVisibility(View.INVISIBLE);
			turboBCheckBox.setChecked(false);
		}

		turboACheckBox.setChecked(this.activity.gameOverlay.isTurbo(9));
		turboBCheckBox.setChecked(this.activity.gameOverlay.isTurbo(8));
		// A stored "ANALOG" shows the analog label and icon, and any other value shows the
		// analog_r ones; AnalogToggleListener switches them on the next tap.
		if (this.isAnalogSelected()) {
			textView.setText(R.string.analog);
			keyImageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.emu_analog));
		} else {
			textView.setText(R.string.analog_r);
			keyImageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.emu_analogr));
		}

		prevBtn.setOnClickListener(analogToggleListener);
		nextBtn.setOnClickListener(analogToggleListener);
		turboACheckBox.setOnCheckedChangeListener(turboCheckedListener);
		turboBCheckBox.setOnCheckedChangeListener(turboCheckedListener);
		return inflated;
	}

	/**
	 * Reloads the overlay as a side effect, then returns true when the stored type is "ANALOG"; it
	 * is also true when nothing is stored, because the default read is "ANALOG".
	 */
	final boolean isAnalogSelected() {
		this.activity.gameOverlay.reload();
		return this.activity.getSharedPreferences("ANALOG", Context.MODE_PRIVATE).getString("ANALOG", "ANALOG").equals("ANALOG");
	}

	/**
	 * Builds the states section. The current count picks the layout: 0 shows only the add row, 3
	 * shows the add row with the list filling the area, and 10 or more hides the add row and shows
	 * the warning above the list.
	 */
	private View buildStateView() {
		@SuppressLint("InflateParams") View inflated = this.activity.getLayoutInflater().inflate(R.layout.menu_layout_state, null);
		inflated.setLayoutParams(this.layoutParams);
		RelativeLayout addStateLayout = (RelativeLayout) inflated.findViewById(R.id.settings_state_add_state);
		TextView stateWarning = (TextView) inflated.findViewById(R.id.settings_state_warning);
		ListView stateListView = (ListView) inflated.findViewById(R.id.settings_state_list);
		int stateCount = emulator.getStates().loadStates().size();
		if (stateCount == 0) {
			addStateLayout.setVisibility(View.VISIBLE);
			stateWarning.setVisibility(View.GONE);
		} else if (stateCount > 0 && stateCount < 10) {
			addStateLayout.setVisibility(View.VISIBLE);
			stateWarning.setVisibility(View.GONE);
			stateListView.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(-1, -1);
			stateListView.setLayoutParams(listParams);
		} else {
			addStateLayout.setVisibility(View.GONE);
			stateWarning.setVisibility(View.VISIBLE);
			stateListView.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams fullParams = new LinearLayout.LayoutParams(-1, -1);
			stateListView.setLayoutParams(fullParams);
		}

		// A new adapter is made on every build, and the panel registers as its loaded listener, so
		// loading a state closes the menu through onStateLoaded.
		this.stateAdapter = new SaveStateAdapter(this.activity, emulator);
		this.stateAdapter.setStateLoadedListener(this);
		stateListView.setAdapter(this.stateAdapter);
		stateListView.setOnItemClickListener(new StateItemClickListener(this));
		addStateLayout.setOnClickListener(new AddStateClickListener(this, stateListView, addStateLayout, stateWarning));
		this.activity.uiHelper.setView(inflated);
		return inflated;
	}

	@Override
	public void onStateLoaded() {
		if (this.dialog != null) {
			this.dialog.dismiss();
		}
	}

	/**
	 * The menu is open: the game stays paused (see EmuActivity.onResume).
	 */
	final void onMenuShown() {
		markBusy();
	}

	/**
	 * The menu closed: the game goes on.
	 */
	final void onMenuDismissed() {
		this.dialogBusy = false;
		this.activity.onGameResumed();
	}

	/**
	 * Saving before exit: the menu opens on its states section.
	 */
	final void onExitSave() {
		restoreSelection();
	}

	/**
	 * The sound ids return without touching the content, because they toggle in place. The cheats
	 * section needs the emulator, so with a null emulator the current section stays. Any other
	 * unknown id clears the content area and is still recorded as current.
	 */
	public void selectMenu(int id) {
		if (id != R.id.settings_sound_cb && id != R.id.settings_sound) {
			if (id == R.id.settings_cheat) {
				if (emulator == null) {
					return;
				}
			}

			// Clearing first keeps exactly one section view in the content area.
			this.contentLayout.removeAllViews();
			if (id == R.id.settings_cheat) {
				this.contentLayout.addView(this.buildCheatView());
			} else if (id == R.id.settings_screen_mode) {
				this.contentLayout.addView(this.buildScreenView());
			} else if (id == R.id.settings_handle) {
				this.contentLayout.addView(this.buildKeyView());
			} else if (id == R.id.settings_state) {
				this.contentLayout.addView(this.buildStateView());
			}

			this.currentMenuId = id;
		}
	}

	/**
	 * Stores the mode in PadSettings.turboMode and in the activity preferences under "screenMode",
	 * then maps 0 to proportional, 1 to stretch and 2 to custom. Any other value is stored but
	 * changes no background, and a null view only stores the mode.
	 */
	public void setScreenMode(View view, int mode) {
		PadSettings.turboMode = mode;
		SharedPreferences appPrefs = this.activity.getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = appPrefs.edit();
		prefsEditor.putInt("screenMode", PadSettings.turboMode);
		prefsEditor.commit();
		if (view != null) {
			if (mode == 0) {
				this.applyScreenStyle(view, ScaleMode.proportional);
			} else if (mode == 2) {
				this.applyScreenStyle(view, ScaleMode.custom);
			} else if (mode == 1) {
				this.applyScreenStyle(view, ScaleMode.stretch);
			}
		}
	}

	/**
	 * Inflates the main menu. In a recorded session (encryption on), cheats, states and restart are
	 * hidden and the remaining buttons use wide backgrounds.
	 */
	public void initViews() {
		this.rootView = this.activity.getLayoutInflater().inflate(R.layout.menu_layout_main, null);
		this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.settings_content);
		this.modeGroup = (RadioGroup) this.rootView.findViewById(R.id.settings_group);
		Button cheatBtn = (Button) this.rootView.findViewById(R.id.settings_cheat);
		Button checkpointBtn = (Button) this.rootView.findViewById(R.id.settings_check_point);
		checkpointBtn.setVisibility(View.GONE);
		Button screenModeBtn = (Button) this.rootView.findViewById(R.id.settings_screen_mode);
		Button keyBtn = (Button) this.rootView.findViewById(R.id.settings_handle);
		Button statesBtn = (Button) this.rootView.findViewById(R.id.settings_state);
		View soundBtn = this.rootView.findViewById(R.id.settings_sound);
		CheckBox soundCheckBox = (CheckBox) this.rootView.findViewById(R.id.settings_sound_cb);
		soundCheckBox.setChecked(this.activity.settingsStore.soundEnabled);
		Button backBtn = (Button) this.rootView.findViewById(R.id.settings_back);
		Button restartBtn = (Button) this.rootView.findViewById(R.id.settings_restart);
		SettingsClickListener settingsClickListener = new SettingsClickListener(this, soundCheckBox);
		if (EmuActivity.account.isEncryptionEnabled()) {
			cheatBtn.setVisibility(View.GONE);
			statesBtn.setVisibility(View.GONE);
			screenModeBtn.setBackgroundResource(R.drawable.emu_btn_screen_wide);
			keyBtn.setBackgroundResource(R.drawable.emu_btn_setting_wide);
			soundBtn.setBackgroundResource(R.drawable.emu_btn_sound_wide);
		} else {
			cheatBtn.setOnClickListener(settingsClickListener);
			statesBtn.setOnClickListener(settingsClickListener);
		}

		// The checkpoint, screen, key and sound buttons get the listener in both session kinds.
		checkpointBtn.setOnClickListener(settingsClickListener);
		screenModeBtn.setOnClickListener(settingsClickListener);
		keyBtn.setOnClickListener(settingsClickListener);
		soundBtn.setOnClickListener(settingsClickListener);
		if (EmuActivity.account.isEncryptionEnabled()) {
			restartBtn.setVisibility(View.GONE);
			// With restart hidden, the back button wraps its content (-2 width), and gravity 1,
			// Gravity.CENTER_HORIZONTAL, centres it in the bottom row.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
			backBtn.setLayoutParams(layoutParams);
			LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(R.id.settings_below);
			linearLayout.setGravity(1);
		} else {
			restartBtn.setOnClickListener(settingsClickListener);
		}

		backBtn.setOnClickListener(settingsClickListener);
	}

	public View getView() {
		return this.rootView;
	}

	/**
	 * Opens the states section, or the screen section in a recorded session, whose states button is
	 * hidden.
	 */
	public void restoreSelection() {
		int menuId = R.id.settings_state;
		if (EmuActivity.account.isEncryptionEnabled()) {
			menuId = R.id.settings_screen_mode;
		}

		// Checking the radio button only updates the highlight; selectMenu builds and shows the
		// section.
		this.modeGroup.check(menuId);
		this.selectMenu(menuId);
	}
}
