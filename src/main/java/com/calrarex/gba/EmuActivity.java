/*
 * Runs a handheld-console emulator screen: onCreate reads the ROM path, game id, start mode and
 * user fields from the launching Intent, creates the shared Emulator, wires the views and overlay,
 * extracts bundled assets, loads the BIOS and starts the ROM archive. Pad input arrives through
 * refresh(), which turns PadSettings.buttonMap[0] into a key mask for the emulator or a speed
 * change. Lifecycle callbacks pair onGamePaused/onGameResumed with saving and resuming, and when
 * the account has encryption enabled a state file at recordPath is restored at start, saved on
 * pause and reported to a bound remote service in onDestroy. Dialogs are created lazily through
 * showDialog ids 0 to 5.
 */
package com.calrarex.gba;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrenia.mgps.aidl.AidlService;
import com.calrarex.callback.Refreshable;
import com.calrarex.widget.SpeedFlagView;
import com.calrarex.util.ActivityUtil;
import com.calrarex.gba.aso.R;
import com.calrarex.gba.view.EmulatorView;
import com.calrarex.gba.view.GameLoadingController;
import com.calrarex.gba.view.GamePreferences;
import com.calrarex.gba.view.SettingsStore;
import com.calrarex.newinput.GameOverlay;
import com.calrarex.newinput.OverlayConfig;
import com.calrarex.settings.PadSettings;
import com.calrarex.ui.CallbackDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class EmuActivity extends GameActivity implements Refreshable {

	/**
	 * Static, so it is shared with other classes; onCreate sets it from the "romPath" extra and
	 * startRom receives it with ".zip" appended.
	 */
	public static String romPath = "";
	/**
	 * Taken from the "gameID" extra; uploadStateFile sends nothing while it is null.
	 */
	public static String gameId = "";
	/**
	 * Copied from the "rid" extra and sent unchanged in the upload JSON.
	 */
	private String rid;
	
	// Remote service that receives uploaded state records
	AidlService remoteStateUploader;

	/**
	 * State file path from the "recordPath" extra; loaded in onCreate if it exists, written to
	 * slot 0 on every pause, and reported with ".png" appended as the icon file, all only when
	 * encryption is enabled.
	 */
	String recordPath;
	/**
	 * Rebuilt each time the game menu dialog is created; onResume reads its dialogBusy flag to
	 * decide whether the game may resume.
	 */
	SettingsPanel gameMenuController;

	// EMU references
	static Emulator emulator;
	/**
	 * Static; built from the "uid", "userName" and "nickName" extras, and its encryption flag
	 * gates state restore, pause-time saving and upload.
	 */
	static Account account;

	private EmulatorView emulatorView;
	SettingsStore settingsStore;
	GameOverlay gameOverlay;
	private View emptyView;
	/**
	 * Non-null means a ROM is loaded; it drives the back key, menu visibility and whether
	 * unloadRom does anything.
	 */
	String currentGamePath;
	/**
	 * Last ROM chosen in the file picker, used as the picker's starting location and persisted as
	 * lastRomPath.
	 */
	private String selectedRomPath;

	/**
	 * Key codes read from settings in applySettings; onKeyDown consumes them without further
	 * handling.
	 */
	private int mappedKeyA, mappedKeyB;

	// Dialog-related references
	StateDialogs uiHelper;

	// General EMU
	private boolean testMode = false;
	private boolean testModeAllowed = true;
	/**
	 * Button bitmask sent to the emulator, refreshed by readKeyStates.
	 */
	private int keyStates = 0;
	/**
	 * Fast-forward multiplier, cycling through 1, 2, 4 and 8.
	 */
	private int gameSpeed = 1;
	/**
	 * Value 6 switches on account encryption while testModeAllowed is true.
	 */
	private int startMode = 0;
	private String unusedCode = "5369";
	boolean paused = false;
	/**
	 * One-shot guard so the state record is uploaded at most once per activity instance.
	 */
	private boolean stateUploaded = false;

	// Listeners to handle state save/load
	private CloseListener stateSavedListener = new FinishOnCloseListener(this);
	/**
	 * Both listeners are registered with the emulator in onCreate right after it is created.
	 */
	private OutputListener stateLoadedListener = new SilentOutputListener(this);

	/**
	 * Made visible in onCreate and hidden by loadRom when it takes its success branch.
	 */
	GameLoadingController loadingView = null;

	// Uploader connection
	private ServiceConnection serviceConnection = new EmuServiceConnection(this);
	/**
	 * Set when bindService is called, so onDestroy only unbinds a connection that was actually
	 * requested.
	 */
	private boolean serviceBound = false;

	// Handle interim text for current speed
	private FrameLayout fastForwardButton = null;
	private SpeedFlagView speedFlagView = null;

	/**
	 * Shows a "x<speed>" badge next to the fast-forward button. The first call creates the badge
	 * and adds it to the button's parent, so fastForwardButton must already be found; onCreate
	 * does this before calling showSpeedFlag(0).
	 */
	private void showSpeedFlag(int i) {
		if (speedFlagView == null) {
			speedFlagView = new SpeedFlagView(this);
			speedFlagView.setSingleLine(true);
			speedFlagView
					.setBackgroundResource(R.drawable.shape_game_speed_flag);
			speedFlagView.setText("x" + i);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ABOVE, R.id.emu_game_a_menu_fastforward);
			layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.emu_game_a_menu_fastforward);
			// Before the first layout pass the size is 0, so the freshly created badge starts with
			// zero margins.
			int j = speedFlagView.getWidth();
			int k = speedFlagView.getHeight();
			layoutParams.setMargins(-j / 2, 0, 0, -k / 2);
			speedFlagView.setLayoutParams(layoutParams);
			((ViewGroup) fastForwardButton.getParent())
					.addView(speedFlagView);
			speedFlagView.setVisibility(View.INVISIBLE);
			speedFlagView.requestLayout();
		}
		// Speeds 0 and 1 hide the badge; 2, 4 and 8 show it.
		if (i < 2) {
			if (speedFlagView != null)
				speedFlagView.setVisibility(View.INVISIBLE);
		} else {
			speedFlagView.setText("x" + i);
			speedFlagView.setVisibility(View.VISIBLE);

			// Rebuilt with the measured size so the badge overlaps the button's corner, e.g. a
			// 40x20 badge gets a left margin of -20 and a bottom margin of -10.
			RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			localLayoutParams.addRule(RelativeLayout.ABOVE,
					R.id.emu_game_a_menu_fastforward);
			localLayoutParams.addRule(RelativeLayout.RIGHT_OF,
					R.id.emu_game_a_menu_fastforward);
			int j = speedFlagView.getWidth();
			int k = speedFlagView.getHeight();
			localLayoutParams.setMargins(-j / 2, 0, 0, -k / 2);
			speedFlagView.setLayoutParams(localLayoutParams);
		}
	}

	/**
	 * Resets the core to a 240x160 screen and unloads any previous ROM before loading. The return
	 * value is true whenever the else branch runs, which then binds the uploader service, records
	 * the path, shows the emulator view and hides the loading indicator.
	 */
	private boolean loadRom(String path, boolean showError) {
		boolean rc = false;;

		// lastGame stays cleared until onPause writes currentGamePath back.
		settingsStore.setLastGame(null);
		emulatorView.setActualSize(240, 160);
		emulator.reset();
		unloadRom();

		// The toast branch runs only when loading fails and showError is true; every other
		// combination goes to the else branch.
		if (!emulator.loadGameROM(path) && showError) {
			Toast.makeText(this, R.string.load_rom_failed, Toast.LENGTH_LONG)
					.show();
		} else {
			// The binding result is delivered to serviceConnection, and BIND_AUTO_CREATE starts
			// the service if it is not running.
			bindService(new Intent("com.papa.mgsim.aidl.service").setPackage(getPackageName()),
					serviceConnection, BIND_AUTO_CREATE);

			currentGamePath = path;
			showEmulatorView();
			this.serviceBound = true;
			loadingView.setLoadingVisible(false);
			rc = true;
		}
		return rc;
	}

	/**
	 * Opens FileChooser for ".bin" files with request code 2; onActivityResult passes the chosen
	 * path, or null on cancel, to loadBios.
	 */
	final void pickBios(String path) {
		final Intent localIntent = new Intent(this, FileChooser.class);
		localIntent.putExtra("title",
				getResources().getString(R.string.title_select_bios));
		localIntent
				.setData(path == null ? null : Uri.fromFile(new File(path)));
		localIntent.putExtra("filters", new String[] { ".bin" });
		startActivityForResult(localIntent, 2);
	}

	/**
	 * A null path or a failed load shows a non-cancelable dialog offering to browse or quit, with
	 * "not found" wording for null and "failed" wording otherwise; a successful load stores the
	 * path in settings.
	 */
	private void loadBios(String path) {
		if ((path == null) || (!this.emulator.loadBIOS(path))) {
			final DialogInterface.OnClickListener bt_listener = new ConfirmDialogListener(
					this, path);
			new AlertDialog.Builder(this)
					.setCancelable(false)
					.setTitle(R.string.load_bios_title)
					.setMessage(
							path == null ? R.string.bios_not_found
									: R.string.load_bios_failed)
					.setPositiveButton(R.string.browse_bios, bt_listener)
					.setNegativeButton(R.string.quit, bt_listener).show();
		} else {
			settingsStore.setBiosPath(path);
		}
	}

	/**
	 * Always asks loadRom to show a toast if the ROM cannot be loaded.
	 */
	private boolean startRom(String filepath) {
		Log.e("EmuRom", filepath);
		return loadRom(filepath, true);
	}

	/**
	 * Yes/No confirmation built on the dlg_exit layout. Here bt_exitdlg is labelled Yes and
	 * bt_back_exitdlg No, and one listener serves both buttons.
	 */
	final void showExitDialog() {

		View v = LayoutInflater.from(this).inflate(R.layout.dlg_exit, null);
		CallbackDialog d = new CallbackDialog(this, v, null,
				R.style.dialog_error);
		Button dlgback = (Button) v.findViewById(R.id.bt_exitdlg);
		TextView doc = (TextView) v.findViewById(R.id.tv_doc_exit_dlg);
		doc.setText(R.string.is_re_star);
		Button dlgok = (Button) v.findViewById(R.id.bt_back_exitdlg);

		dlgback.setText(getResources().getString(R.string.DlgYes));
		dlgok.setText(getResources().getString(R.string.DlgNo));

		ExitDialogClickListener2 bt_listener = new ExitDialogClickListener2(
				this, d);
		dlgok.setOnClickListener(bt_listener);
		dlgback.setOnClickListener(bt_listener);
		d.show();
	}

	/**
	 * Copies the first overlay button map entry, then drops impossible direction pairs.
	 */
	private void readKeyStates() {
		this.keyStates = PadSettings.buttonMap[0];

		// Opposite directions pressed together cancel each other out
		if ((this.keyStates & 0x30) == 48) {
			this.keyStates &= -49;
		}
		if ((this.keyStates & 0xC0) == 192) {
			this.keyStates &= -193;
		}
	}

	/**
	 * Pushes frame-skip and sound options into the core and the scaling mode into the view, so
	 * settingsStore and emulatorView must both be set before it runs.
	 */
	private void applySettings() {
		log("reloading settings");
		this.emulator.setOption("autoFrameSkip", settingsStore.autoFrameSkip);
		this.emulator.setOption("maxFrameSkips", settingsStore.maxFrameSkips);
		this.emulator.setOption("soundEnabled", settingsStore.soundEnabled);
		this.emulator.setOption("soundVolume", settingsStore.soundVolume);
		this.emulatorView.setScalingMode(settingsStore.scalingMode);
		this.mappedKeyA = settingsStore.mappedKeyA;
		this.mappedKeyB = settingsStore.mappedKeyB;
	}

	private void showEmptyView() {
		// INVISIBLE keeps the emulator view's layout space while the placeholder is shown;
		// showEmulatorView uses GONE for the placeholder instead.
		this.emulatorView.setVisibility(View.INVISIBLE);
		this.emptyView.setVisibility(View.VISIBLE);
	};

	private void showEmulatorView() {
		this.emptyView.setVisibility(View.GONE);
		this.emulatorView.setVisibility(View.VISIBLE);
	}

	/**
	 * Does nothing when no ROM is loaded, so it is safe to call before the first load.
	 */
	private void unloadRom() {
		if (this.currentGamePath != null) {
			this.emulator.unloadGameROM();
			this.currentGamePath = null;
			showEmptyView();
		}
	}

	/**
	 * Opens FileChooser for ".gba", ".bin" and ".zip" with request code 1, starting at the last
	 * chosen ROM if there is one.
	 */
	final void pickRom() {
		final Intent localIntent = new Intent(this, FileChooser.class);
		localIntent.putExtra("title",
				getResources().getString(R.string.title_select_rom));
		localIntent.setData(this.selectedRomPath == null ? null : Uri
				.fromFile(new File(this.selectedRomPath)));
		localIntent.putExtra("filters",
				new String[] { ".gba", ".bin", ".zip" });
		startActivityForResult(localIntent, 1);
	}

	/**
	 * Reads the overlay state and forwards it to the core. A mask of exactly 524288 (bit 19 alone)
	 * is never sent as keys; it advances the game speed instead.
	 */
	@Override
	@SuppressLint("NewApi")
	public void refresh() {
		readKeyStates();
		if (this.keyStates == 524288)
			cycleGameSpeed();
		else
			this.emulator.setKeyStates(this.keyStates);
	}

	/**
	 * Doubles the speed and wraps past 8, so 8 becomes 16 and then 1. The fast-forward button is
	 * hidden only when PadSettings.hideMenu is set and the speed is back to 1; the speed reaches
	 * the core as a string option.
	 */
	public void cycleGameSpeed() {
		this.gameSpeed = (2 * this.gameSpeed);
		if (this.gameSpeed > 8)
			this.gameSpeed = 1;
		if ((!PadSettings.hideMenu) || (this.gameSpeed != 1))
			this.fastForwardButton.setVisibility(View.VISIBLE);
		else
			this.fastForwardButton.setVisibility(View.GONE);
		showSpeedFlag(this.gameSpeed);
		this.emulator.setOption("gameSpeed", String.valueOf(this.gameSpeed));
	}

	/**
	 * Slot list for showDialog(3); the listener receives the chosen slot index.
	 */
	private Dialog createLoadStateDialog() {
		DialogInterface.OnClickListener bt_listener = new LoadStateClickListener(
				this);
		return new AlertDialog.Builder(this)
				.setTitle(R.string.load_state_title)
				.setItems(R.array.game_state_slots, bt_listener).create();
	}

	/**
	 * Slot list for showDialog(4), sharing the slot labels with the load dialog.
	 */
	private Dialog createSaveStateDialog() {
		DialogInterface.OnClickListener bt_listener = new SaveStateClickListener(
				this);
		return new AlertDialog.Builder(this)
				.setTitle(R.string.save_state_title)
				.setItems(R.array.game_state_slots, bt_listener).create();
	}

	/**
	 * Game options list for showDialog(1), which onCreateDialog only builds in test mode.
	 */
	private Dialog createQuitDialog() {
		DialogInterface.OnClickListener bt_listener = new MenuClickListener(
				this);
		return new AlertDialog.Builder(this).setTitle(R.string.quit_game_title)
				.setItems(R.array.menu_game_options, bt_listener).create();
	}

	/**
	 * Backing dialog for showDialog(0), used by the back key paths. Unlike showExitDialog, the
	 * button labels come from the layout.
	 */
	private Dialog createExitDialog() {
		Dialog exitDialog = new Dialog(this, R.style.dialog_error);
		View v = LayoutInflater.from(this).inflate(R.layout.dlg_exit, null);
		exitDialog.setContentView(v);
		Button dlgok = (Button) v.findViewById(R.id.bt_exitdlg);
		Button dlgback = (Button) v.findViewById(R.id.bt_back_exitdlg);

		ExitDialogClickListener bt_listener = new ExitDialogClickListener(this,
				exitDialog);
		dlgback.setOnClickListener(bt_listener);
		dlgok.setOnClickListener(bt_listener);
		return exitDialog;
	}

	/**
	 * Backing dialog for showDialog(5); each call replaces gameMenuController, and the show and
	 * dismiss listeners are attached to it.
	 */
	private Dialog createGameMenuDialog() {
		Dialog gameMenuDialog = new Dialog(this, R.style.Dialog_Fullscreen);
		gameMenuController = new SettingsPanel(this, gameMenuDialog, emulator);
		gameMenuDialog.setContentView(gameMenuController.getView());
		gameMenuDialog.setOnShowListener(new DialogShowListener(this));
		gameMenuDialog.setOnDismissListener(new DialogDismissListener(this));
		return gameMenuDialog;
	}

	@Override
	protected boolean usesEmulator() {
		return true;
	}

	/**
	 * settingsStore is read by onCreate, applySettings and onPause, so this must run before any of
	 * them.
	 */
	@Override
	protected void initEmulatorView() {
		super.initEmulatorView();
		this.settingsStore = new SettingsStore(getApplicationContext());
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
		return super.dispatchKeyEvent(paramKeyEvent);
	}

	/**
	 * Pushes the current pad state to the core before it resumes, so keys held during the pause
	 * take effect at once.
	 */
	@Override
	protected void onGameResumed() {
		super.onGameResumed();
		refresh();
		this.paused = false;
		this.emulator.resumeGame();
	}

	/**
	 * With encryption enabled and a record path, the state is saved to slot 0 before the core
	 * pauses.
	 */
	@Override
	protected void onGamePaused() {
		super.onGamePaused();

		if (account.isEncryptionEnabled() && recordPath != null) {
			this.emulator.saveGameState(recordPath, 0);
		}

		this.emulator.pause();
	}

	/**
	 * Sends one JSON record describing the saved state to the remote service; an empty uid is sent
	 * as "0". stateUploaded becomes true only after invokeThird returns, so a missing service or a
	 * RemoteException leaves it false.
	 */
	public void uploadStateFile() {

		JSONObject localJSONObject;
		Log.e("PAPAGBA", "upload state file");
		if ((gameId != null) && (account != null) && (account.isEncryptionEnabled())
				&& !stateUploaded) {
			localJSONObject = new JSONObject();
			try {
				localJSONObject.put("uid",
						account.getUid().equals("") ? "0" : account
								.getUid());
				localJSONObject.put("gameId", gameId);
				localJSONObject.put("rid", this.rid);
				localJSONObject.put("recordFile", this.recordPath);
				localJSONObject.put("iconFile",
						this.recordPath + ".png");
				// Milliseconds since the epoch from the system clock.
				localJSONObject.put("updateTime", System.currentTimeMillis());
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
			Log.e("PAPAGBA", "JSON:" + localJSONObject.toString());

			try {
				if (this.remoteStateUploader != null) {
					this.remoteStateUploader.invokeThird(localJSONObject
							.toString());
					this.stateUploaded = true;
				}
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}

		}
	}

	@Override
	public int getRequestedOrientation() {
		return super.getRequestedOrientation();
	}

	/**
	 * Request 1 is the ROM picker and 2 the BIOS picker; -1 is Activity.RESULT_OK. A cancelled ROM
	 * pick changes nothing, while a cancelled BIOS pick calls loadBios(null), which reopens the
	 * "not found" dialog.
	 */
	@Override
	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
		switch (paramInt1) {
		case 1:
			if (paramInt2 == -1) {
				this.selectedRomPath = paramIntent.getData().getPath();
				this.settingsStore.setLastRomPath(this.selectedRomPath);
				startRom(this.selectedRomPath);
			}
			break;
		case 2:
			loadBios(paramInt2 == -1 ? paramIntent.getData().getPath() : null);
			break;
		default:

		}
	}

	/**
	 * With a game loaded, back opens the exit dialog (id 0) instead of leaving.
	 */
	@Override
	public void onBackPressed() {
		if (this.currentGamePath != null)
			showDialog(0);
		else
			super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration paramConfiguration) {
		if ((paramConfiguration.orientation == 1) || (this.emulatorView == null))
			;
		super.onConfigurationChanged(paramConfiguration);
	}

	/**
	 * Setup order matters: the emulator must exist before listeners and views are attached,
	 * fastForwardButton before showSpeedFlag, the assets before loadBios, and the BIOS before the
	 * ROM.
	 */
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		IntentFilter filter = new IntentFilter();
		filter.addAction("Gba.EmuActivity.action");


		this.uiHelper = new StateDialogs(this);

		PadSettings.setupDirectories(this);

		Intent intent = getIntent();
		String extraRomPath = intent.getStringExtra("romPath");
		gameId = intent.getStringExtra("gameID");

		if (this.testMode)
			extraRomPath = "/sdcard/emerald/Pokmon_Emerald_CN";
		// Without a ROM path the activity closes before any emulator is created.
		if ((extraRomPath == null) || (extraRomPath.equals(""))) {
			finish();
			return;
		}
		romPath = extraRomPath;
		this.startMode = intent.getIntExtra("startMode", 0);
		account = Account.create(intent.getStringExtra("uid"),
				intent.getStringExtra("userName"),
				intent.getStringExtra("nickName"));
		if ((this.testMode) && (this.testModeAllowed)) {
			this.startMode = 6;
			account = Account.create("12345", "username", "nickname");
		}

		// Only start mode 6 turns on encryption, which enables state restore, save and upload.
		if ((this.startMode == 6) && (this.testModeAllowed)) {
			account.enableEncryption();
		}

		File dir = getDir("data", MODE_PRIVATE);
		emulator = Emulator.createInstance(this, dir);

		// A null core is fatal; nothing below can run without it.
		if (emulator == null) {
			throw new RuntimeException("Core initialization failed");
		}

		emulator.addOnStateSavedListener(this.stateSavedListener);
		emulator.addOnStateLoadedListener(this.stateLoadedListener);
		try {
			setContentView(R.layout.main_gba);
		} catch (Exception e1) {
			throw new RuntimeException(e1);
		}
		this.fastForwardButton = ((FrameLayout) findViewById(R.id.emu_game_a_menu_fastforward));
		this.fastForwardButton
				.setOnClickListener(new MenuButtonClickListener(this));
		showSpeedFlag(0);
		loadingView = new GameLoadingController(this);
		loadingView.setLoadingVisible(true);

		this.currentGamePath = this.settingsStore.lastGame;
		this.selectedRomPath = this.settingsStore.lastRomPath;
		this.emptyView = findViewById(R.id.empty);
		this.emulatorView = (EmulatorView) findViewById(R.id.emulator);
		emulatorView.setEmulator(emulator);
		// Read from this activity's private preferences, defaulting to 1.
		PadSettings.turboMode = getPreferences(MODE_PRIVATE).getInt(
				"screenMode", 1);
		gameOverlay = ((GameOverlay) this.findViewById(R.id.keypad));
		gameOverlay.init(getWindowManager().getDefaultDisplay(),
				this.emulatorView, 2);
		gameOverlay.setActive(true);
		gameOverlay.setGameKeyListener(this);

		// A fresh 4-entry map is allocated before overlay settings are loaded, and readKeyStates
		// only reads index 0.
		PadSettings.buttonMap = new int[4];
		OverlayConfig.loadSettings(this, null);

		ImageView localImageView1 = (ImageView) findViewById(R.id.emulator_a_settings);
		ImageView localImageView2 = (ImageView) findViewById(R.id.emulator_a_platform);
		
		localImageView2.setOnClickListener(new OptionsClickListener(this));
		localImageView1
				.setOnClickListener(new DialogOpenClickListener(this, localImageView1));

		// Copied into the private "data" directory so the core can read the BIOS file from disk.
		extractAssetFile(new File(dir, "game_config.txt"));
		extractAssetFile(new File(dir, "gba_bios.bin"));
		applySettings();
		loadBios(dir + File.separator + "gba_bios.bin");

		showEmptyView();
		// The ROM is expected as an archive named after the path with ".zip" appended.
		startRom(romPath + ".zip");

		recordPath = intent.getStringExtra("recordPath");
		rid = intent.getStringExtra("rid");

		if ((this.testMode) && (this.testModeAllowed)
				&& (this.recordPath == null)) {
		}

		// Restores the saved state only when the record file already exists; the result of
		// loadGameState is not acted on.
		if ((account.isEncryptionEnabled()) && (recordPath != null)) {
			if((new File(recordPath)).exists()) {
				if(!emulator.loadGameState(new File(recordPath))) {
				} else {
				}
			}
		}
		// Replaces the process-wide handler for uncaught exceptions on any thread.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
	}

	/**
	 * Maps ids to dialogs: 0 exit, 1 quit (null unless testMode), 3 load state, 4 save state, 5
	 * game menu; 2 and unknown ids go to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(int paramInt) {
		Dialog localObject = null;
		switch (paramInt) {
		case 0:
			localObject = createExitDialog();
			break;
		case 1:
			if (this.testMode)
				localObject = createQuitDialog();
			break;
		case 5:
			localObject = createGameMenuDialog();
			break;
		case 3:
			localObject = createLoadStateDialog();
			break;
		case 4:
			localObject = createSaveStateDialog();
			break;
		case 2:
		default:
			localObject = super.onCreateDialog(paramInt);
		}
		return localObject;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu paramMenu) {
		getMenuInflater().inflate(R.menu.main, paramMenu);
		// Returning false keeps the inflated menu from being displayed.
		return false;

	}

	/**
	 * Uploads before unbinding because the upload goes through the bound service. killProcess then
	 * ends the whole process, which also clears the static emulator, account and path fields.
	 */
	@Override
	protected void onDestroy() {
		uploadStateFile();

		if (this.emulator != null) {
			this.emulator.unloadGameROM();
		}
		if ((this.serviceConnection != null) && (this.serviceBound)) {
			unbindService(this.serviceConnection);
		}
		super.onDestroy();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onDismiss(DialogInterface dialog) {

	}

	/**
	 * 模拟器中物理按下的键
	 */
	@Override
	@SuppressLint("NewApi")
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// "audio" is Context.AUDIO_SERVICE.
		AudioManager localAudioManager = (AudioManager) getSystemService("audio");
		localAudioManager.getStreamMaxVolume(3);
		switch (paramInt) {
		// 24 and 25 are the volume up and down key codes; stream 3 is STREAM_MUSIC and flags 5
		// show the volume UI and play a sound. These keys still continue to the checks below.
		case 24:
			localAudioManager.adjustStreamVolume(3, 1, 5);
			break;
		case 25:
			localAudioManager.adjustStreamVolume(3, -1, 5);
			break;
		default:
			break;
		}

		if (paramInt == this.mappedKeyA)
			return true;
		if (paramInt == this.mappedKeyB)
			return true;
		// Key code 4 is Back: the game is paused and the exit dialog (id 0) is shown.
		if (paramInt == 4) {
			onGamePaused();
			showDialog(0);
			return true;
		}

		// The menu key (82) opens the quit dialog only on SDK levels above 11 and in test mode;
		// all other keys go to the superclass.
		if (ActivityUtil.sdkVersion <= 11 || paramKeyEvent.getKeyCode() != 82
				|| !this.testMode) {
			return super.onKeyDown(paramInt, paramKeyEvent);
		}

		onGamePaused();
		showDialog(1);
		return true;
	}

	/**
	 * Handles the menu entries here but still returns false for them; only a superclass match
	 * returns true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean flag;
		if (super.onOptionsItemSelected(item)) {
			flag = true;
		} else {
			if (item.getItemId() == R.id.menu_open) {
				pickRom();
			} else if (item.getItemId() == R.id.menu_settings) {
				startActivityForResult(
						new Intent(this, GamePreferences.class), 3);
			} else if (item.getItemId() == R.id.menu_reset) {
				this.emulator.reset();
			} else if (item.getItemId() == R.id.menu_save_state) {
				showDialog(4);
			} else if (item.getItemId() == R.id.menu_load_state) {
				showDialog(3);
			} else if (item.getItemId() == R.id.menu_close) {
				unloadRom();
			} else if (item.getItemId() == R.id.menu_quit) {
				finish();
			}
			flag = false;
		}
		return flag;
	}

	@Override
	protected void onPause() {
		if (this.currentGamePath != null) {
		}
		// Persists the loaded path, or null, as the last game, restoring the value loadRom
		// cleared.
		this.settingsStore.setLastGame(this.currentGamePath);
		onGamePaused();
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean flag = true;
		// The GAME_MENU group shows only with a game loaded, while the item at index 2 shows only
		// without one.
		menu.setGroupVisible(R.id.GAME_MENU, currentGamePath != null);
		MenuItem menuitem = menu.getItem(2);
		if (currentGamePath != null)
			flag = false;
		ActivityUtil.setMenuItemVisible(menuitem, flag);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		// While the game menu reports it is busy, the game stays paused on resume.
		if (this.gameMenuController == null
				|| !this.gameMenuController.dialogBusy) {
			onGameResumed();
		} else {
			onGamePaused();
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle paramBundle) {
		log("onSaveInstanceState");
		super.onSaveInstanceState(paramBundle);
		// Stores the loaded path under "currentGame" alongside the superclass state.
		paramBundle.putString("currentGame", this.currentGamePath);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
