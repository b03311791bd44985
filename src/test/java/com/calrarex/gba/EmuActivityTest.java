/*
 * Runs the game screen end to end under Robolectric. Each test builds EmuActivity from the intent
 * game() makes and lets the main looper run. It then acts through pad touches, keys, menu views
 * and dialogs. Results are read from three places: the core object core() returns, the shared
 * preferences, and files named from the ROM path. setUp gives every test a fresh zipped ROM and
 * binds the service before any activity exists. The helpers touch, openMenu and click each idle
 * the main looper after acting, because the screen posts its reactions there; row also lays out
 * the dialog window before reading a list row.
 */
package com.calrarex.gba;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calrarex.gba.aso.R;
import com.calrarex.newinput.ButtonImages;
import com.calrarex.newinput.VirtualGamepad;
import com.calrarex.settings.PadSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The game screen, started as the portal starts it: an intent with the ROM path (without ".zip")
 * and the game id, the AIDL service bound as the system binds it. The pad is touched where its
 * buttons are drawn; the menu, dialogs and lists are tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land")
public class EmuActivityTest {
    /**
     * Indexes into the pad's buttons array as touch() uses them; padTouchesBecomeGbaKeyBits shows
     * index 7 setting key bit 0x1 (GBA A) and index 6 setting 0x2 (GBA B).
     */
    private static final int BUTTON_A = 7;
    private static final int BUTTON_B = 6;
    /**
     * Pad index of the turbo A button; once its turbo switch is on, pressing it sets key bit
     * 0x10000 in the core.
     */
    private static final int TURBO_A = 9;

    private Application app;
    /**
     * The zipped ROM setUp writes; the intent passes its path with ".zip" cut off, and cheat and
     * save slot files are named from that same path.
     */
    private File rom;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Bound before any activity is built, so it is already in place when the screen starts.
        host.Services.bind(app, "com.papa.mgsim.aidl.service");
        File dir = new File(app.getFilesDir(), "roms");
        dir.mkdirs();
        rom = new File(dir, "game.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(rom));
        zip.putNextEntry(new ZipEntry("game.gba"));
        zip.write(new byte[192]);
        // Closing the stream writes the zip's central directory, without which the archive could
        // not be read back.
        zip.close();
    }

    private Intent game() {
        // The extra holds e.g. .../roms/game rather than .../roms/game.zip;
        // gameStartsFromTheIntent shows the emulator resolves it back to the .zip path.
        return new Intent(app, EmuActivity.class).putExtra("romPath", rom.getPath().replace(".zip", ""))
                .putExtra("gameID", "7");
    }

    private static EmuActivity start(Intent intent) {
        // setup() runs create, start, post-create, resume and visible; idling afterwards lets work
        // posted during start-up finish, such as removing the loading view.
        EmuActivity activity = Robolectric.buildActivity(EmuActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static StandInCore core() {
        // Reads the private core field of the static emulator, so it reflects whichever
        // EmuActivity was started last.
        return ReflectionHelpers.getField(EmuActivity.emulator, "core");
    }

    /** Touches (MotionEvent.ACTION_DOWN) or lets go (ACTION_UP) of a pad button where it is drawn. */
    private static void touch(EmuActivity activity, int button, int action) {
        // The overlay's private gamePad knows where each button image is centred.
        VirtualGamepad pad = ReflectionHelpers.getField(activity.gameOverlay, "gamePad");
        ButtonImages image = pad.buttons[button];
        // Sent to the emulator view with x and y at the button's centre, so the event lands on
        // that button; the action decides press or release.
        activity.findViewById(R.id.emulator).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, action, image.centerX, image.centerY, 0));
        ShadowLooper.idleMainLooper();
    }

    private static Dialog openMenu(EmuActivity activity) {
        // The settings button opens the menu dialog, which is fetched as the latest dialog shown.
        activity.findViewById(R.id.emulator_a_settings).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The list's rows, laid out in the dialog's window. */
    private static View row(Dialog dialog, ListView list, int position) {
        View decor = dialog.getWindow().getDecorView();
        // Sized to the 640 by 360 of the configured qualifier; a ListView creates no child rows
        // until measured and laid out, and the position is only a child index, matching the
        // adapter position while the list is unscrolled.
        decor.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 640, 360);
        return list.getChildAt(position);
    }

    @Test
    public void gameStartsFromTheIntentAndTheLoadingScreenGoes() {
        EmuActivity activity = start(game());

        assertEquals(rom.getPath(), EmuActivity.emulator.getRom());
        // The loading view is removed from the hierarchy, not merely hidden.
        assertNull(activity.findViewById(R.id.i_game_loading));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emulator).getVisibility());
        // The intent's game id is recorded under gameId in the emu_record preferences.
        assertEquals("7", app.getSharedPreferences("emu_record", 0).getString("gameId", null));
    }

    @Test
    public void withoutAnIntentRomTheScreenCloses() {
        // Only create() runs: without romPath the screen is already finishing during onCreate.
        ActivityController<EmuActivity> controller = Robolectric.buildActivity(EmuActivity.class,
                new Intent(app, EmuActivity.class).putExtra("gameID", "7")).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    @Test
    public void theMenusHelpItemOpensTheHelpPagesAsTabs() {
        EmuActivity activity = start(game());
        RoboMenu menu = new RoboMenu(app);
        activity.onCreateOptionsMenu(menu);
        // Selecting help returns true and starts HelpActivity, which is then built from the intent
        // the shadow recorded.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.menu_help)));
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Its content is a root with the tab row at index 0 and the page container at index 1, one
        // WebView per tab in the same order.
        ViewGroup root = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup tabs = (ViewGroup) root.getChildAt(0);
        ViewGroup pages = (ViewGroup) root.getChildAt(1);
        assertEquals("FAQ", ((Button) tabs.getChildAt(0)).getText().toString());
        assertEquals("License", ((Button) tabs.getChildAt(1)).getText().toString());
        WebView faq = (WebView) pages.getChildAt(0);
        WebView license = (WebView) pages.getChildAt(1);
        assertEquals("file:///android_asset/faq.html", shadowOf(faq).getLastLoadedUrl());
        assertEquals("file:///android_asset/gpl.html", shadowOf(license).getLastLoadedUrl());
        // Only the first page is visible at start; tapping the second tab swaps which page shows.
        assertEquals(View.VISIBLE, faq.getVisibility());
        assertEquals(View.GONE, license.getVisibility());

        tabs.getChildAt(1).performClick();
        assertEquals(View.GONE, faq.getVisibility());
        assertEquals(View.VISIBLE, license.getVisibility());
    }

    @Test
    public void aMissingBiosOffersQuitOrBrowse() throws Exception {
        File bios = new File(app.getDir("data", 0), "gba_bios.bin");
        // A directory sits where the BIOS file is looked for, so start-up finds no readable BIOS
        // and shows the load_bios_failed alert.
        bios.mkdirs();
        EmuActivity quitting = start(game());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.load_bios_failed), shadowOf(dialog).getMessage().toString());
        // The negative button quits the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(quitting.isFinishing());

        // A second start shows the same alert again, since the directory is still there.
        EmuActivity browsing = start(game());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(browsing).getNextStartedActivityForResult().intent;
        assertEquals(FileChooser.class.getName(), chooser.getComponent().getClassName());
        // The chooser is filtered to .bin files.
        assertEquals(".bin", chooser.getStringArrayExtra("filters")[0]);
        File picked = new File(app.getFilesDir(), "my_bios.bin");
        new FileOutputStream(picked).close();
        // A file Uri returned as the chooser's result is stored as biosPath in gba_settings.
        shadowOf(browsing).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(picked.getPath(), app.getSharedPreferences("gba_settings", 0).getString("biosPath", null));
    }

    @Test
    public void padTouchesBecomeGbaKeyBits() {
        EmuActivity activity = start(game());

        // Pressing sets the button's bit and releasing clears it: A gives 0x1, then 0, and B gives
        // 0x2.
        touch(activity, BUTTON_A, MotionEvent.ACTION_DOWN);
        assertEquals(0x1, core().getKeys());
        touch(activity, BUTTON_A, MotionEvent.ACTION_UP);
        assertEquals(0, core().getKeys());
        touch(activity, BUTTON_B, MotionEvent.ACTION_DOWN);
        assertEquals(0x2, core().getKeys());
        touch(activity, BUTTON_B, MotionEvent.ACTION_UP);
    }

    @Test
    public void fastForwardCyclesTheSpeedWithItsBadge() {
        EmuActivity activity = start(game());
        ViewGroup parent = (ViewGroup) activity.findViewById(R.id.emu_game_a_menu_fastforward).getParent();
        // The badge is the last child of the fast-forward button's parent.
        TextView badge = (TextView) parent.getChildAt(parent.getChildCount() - 1);

        // Each click steps the speed 1 to 2, 4, 8 and back to 1; the badge reads x2, x4, x8 and is
        // hidden again at 1.
        String[] speeds = { "2", "4", "8", "1" };
        for (String speed : speeds) {
            activity.findViewById(R.id.emu_game_a_menu_fastforward).performClick();
            assertEquals(speed, core().getOption("gameSpeed"));
            if (speed.equals("1")) {
                assertEquals(View.INVISIBLE, badge.getVisibility());
            } else {
                assertEquals(View.VISIBLE, badge.getVisibility());
                assertEquals("x" + speed, badge.getText().toString());
            }
        }
    }

    @Test
    public void volumeKeysSetTheMusicVolume() {
        EmuActivity activity = start(game());
        AudioManager audio = (AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        // Starting at 5, one volume-up key reads 6 and two volume-down keys read 4, so each press
        // moves the music stream by one step.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void cheatsOfTheRomAreListedAndToggled() throws Exception {
        FileOutputStream cheats = new FileOutputStream(rom.getPath().replace(".zip", ".cht"));
        // Three cheats in name=address value form. The two names sharing the Money/ prefix become
        // one group with choices 1000 and 9999, so Infinite HP is row 0 and the Money group row 1.
        cheats.write("Infinite HP=02000000 0063\nMoney/1000=02000010 03E8\nMoney/9999=02000010 270F\n".getBytes("UTF-8"));
        cheats.close();
        EmuActivity activity = start(game());
        Dialog menu = openMenu(activity);
        click(menu, R.id.settings_cheat);
        ListView list = (ListView) menu.findViewById(R.id.settings_cheat_list);

        View single = row(menu, list, 0);
        assertEquals("Infinite HP", ((TextView) single.findViewById(R.id.tv_cheat_doc)).getText().toString());
        // The row's switch turns the cheat on in both places: core cheat 0 becomes 1 and the
        // emulator's first cheat info is enabled.
        single.findViewById(R.id.iv_btn_cheat).performClick();
        assertEquals(Integer.valueOf(1), core().getCheat(0));
        assertTrue(((ItemGroup) EmuActivity.emulator.getCheatInfos().get(0)).isEnabled());

        // Expanding the group inserts its two choices as rows 2 and 3, so row 3 is the 9999
        // choice.
        row(menu, list, 1).findViewById(R.id.iv_btn_cheat_group_indicator).performClick();
        View choice = row(menu, list, 3);
        assertEquals("9999", ((TextView) choice.findViewById(R.id.tv_cheat_doc)).getText().toString());
        choice.findViewById(R.id.iv_btn_cheat).performClick();
        // Turning a group choice on sets core cheat index 1, the index after Infinite HP.
        assertEquals(Integer.valueOf(1), core().getCheat(1));
    }

    @Test
    public void screenModeCyclesAndIsKept() {
        EmuActivity activity = start(game());
        Dialog menu = openMenu(activity);
        click(menu, R.id.settings_screen_mode);

        // Each tap of the left arrow steps the mode held in PadSettings.turboMode; here the first
        // tap gives 2 and the second 0, and mode 0 is saved as scalingMode proportional.
        click(menu, R.id.iv_screen_left);
        assertEquals(2, PadSettings.turboMode);
        click(menu, R.id.iv_screen_left);
        assertEquals(0, PadSettings.turboMode);
        assertEquals("proportional", app.getSharedPreferences("gba_settings", 0).getString("scalingMode", null));

        // A new start reads the saved mode back, overriding whatever the static held.
        PadSettings.turboMode = 1;
        start(game());
        assertEquals(0, PadSettings.turboMode);
    }

    @Test
    public void analogStyleAndTurboAreSetAndKept() throws Exception {
        EmuActivity activity = start(game());
        Dialog menu = openMenu(activity);
        click(menu, R.id.settings_handle);
        TextView style = (TextView) menu.findViewById(R.id.tv_setAnalogType_doc);
        // The handle page opens on the analog style; the right arrow moves to analog_r, and the
        // pad's analogMode becomes ANALOGR.
        assertEquals(app.getString(R.string.analog), style.getText().toString());

        click(menu, R.id.iv_setAnalogType_r);
        assertEquals(app.getString(R.string.analog_r), style.getText().toString());
        VirtualGamepad pad = ReflectionHelpers.getField(activity.gameOverlay, "gamePad");
        assertEquals("ANALOGR", pad.analogMode);

        assertFalse(activity.gameOverlay.isTurbo(TURBO_A));
        // The A turbo switch turns turbo on for pad index 9, and pressing that button then sets
        // key bit 0x10000.
        click(menu, R.id.settings_handle_a_turbo);
        assertTrue(activity.gameOverlay.isTurbo(TURBO_A));
        touch(activity, TURBO_A, MotionEvent.ACTION_DOWN);
        assertEquals(0x10000, core().getKeys());
        touch(activity, TURBO_A, MotionEvent.ACTION_UP);

        // Turbo is still on after the pad reloads its setup, so the switch outlives a reload.
        activity.gameOverlay.reload();
        assertTrue(activity.gameOverlay.isTurbo(TURBO_A));
    }

    @Test
    public void statesAreAddedListedNewestFirstOverwrittenLoadedAndDeleted() throws Exception {
        EmuActivity activity = start(game());
        // Slots are files named from the ROM path with the slot number in place of .zip, e.g.
        // game.0 and game.1; each state's picture is the slot path plus .png.
        File slot0 = new File(rom.getPath().replace(".zip", ".0"));
        File slot1 = new File(rom.getPath().replace(".zip", ".1"));
        Dialog menu = openMenu(activity);

        // The core's state ends with the pressed key bits as a 4-byte int, so saving once with A
        // held and once without gives two different states.
        touch(activity, BUTTON_A, MotionEvent.ACTION_DOWN);
        click(menu, R.id.settings_state_add_state);
        touch(activity, BUTTON_A, MotionEvent.ACTION_UP);
        click(menu, R.id.settings_state_add_state);
        assertTrue(slot0.exists() && slot1.exists() && new File(slot0 + ".png").exists());

        ListView list = (ListView) menu.findViewById(R.id.settings_state_list);
        // Newest first: the second save is row 0 and the first save row 1; each title ends with
        // its slot number plus one.
        assertEquals("存档2", ((TextView) row(menu, list, 0).findViewById(R.id.StateName)).getText().toString());
        View first = row(menu, list, 1);
        assertEquals("存档1", ((TextView) first.findViewById(R.id.StateName)).getText().toString());

        // Overwriting row 1 with B held rewrites slot 0, so loading it hands the core exactly slot
        // 0's bytes, whose last 4 bytes read big-endian as 0x2.
        touch(activity, BUTTON_B, MotionEvent.ACTION_DOWN);
        first.findViewById(R.id.settings_state_cover_state).performClick();
        touch(activity, BUTTON_B, MotionEvent.ACTION_UP);
        row(menu, list, 1).findViewById(R.id.settings_state_load_state).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(Files.readAllBytes(slot0.toPath()), core().getLoadedState());
        assertEquals(0x2, ByteBuffer.wrap(core().getLoadedState(), core().getLoadedState().length - 4, 4).getInt());
        // Loading a state also closes the menu.
        assertFalse(menu.isShowing());

        menu = openMenu(activity);
        list = (ListView) menu.findViewById(R.id.settings_state_list);
        // Clicking the newest row, then bt_back_exitdlg in the dialog that opens and bt_exitdlg in
        // the next, deletes slot 1 and shows the state_deleted_tip toast.
        list.performItemClick(row(menu, list, 0), 0, 0);
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog(), R.id.bt_back_exitdlg);
        click(ShadowDialog.getLatestDialog(), R.id.bt_exitdlg);
        assertFalse(slot1.exists());
        assertEquals(app.getString(R.string.state_deleted_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStateListStopsAtTenSlots() throws Exception {
        // Fills every slot from 0 to maxSlots - 1 with an empty file; the .10 file checked below
        // is the next slot number.
        for (int slot = 0; slot < SaveStates.maxSlots; slot++) {
            new FileOutputStream(rom.getPath().replace(".zip", "." + slot)).close();
        }
        EmuActivity activity = start(game());
        Dialog menu = openMenu(activity);

        // With all slots taken, the add button is gone and the warning shows. performClick still
        // reaches a gone view's listener, so the check on .10 proves the handler itself refuses to
        // save.
        assertEquals(View.GONE, menu.findViewById(R.id.settings_state_add_state).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.settings_state_warning).getVisibility());
        click(menu, R.id.settings_state_add_state);
        assertFalse(new File(rom.getPath().replace(".zip", ".10")).exists());
    }

    @Test
    public void soundSwitchIsKept() {
        EmuActivity activity = start(game());
        Dialog menu = openMenu(activity);
        // Sound starts on; tapping the row unchecks the box and sets the core's soundEnabled
        // option to "false".
        assertTrue(((CheckBox) menu.findViewById(R.id.settings_sound_cb)).isChecked());

        click(menu, R.id.settings_sound);
        assertFalse(((CheckBox) menu.findViewById(R.id.settings_sound_cb)).isChecked());
        assertEquals("false", core().getOption("soundEnabled"));
        click(menu, R.id.settings_back);
        assertFalse(menu.isShowing());

        // Reopened after settings_back closed it, the menu still shows sound off.
        menu = openMenu(activity);
        assertFalse(((CheckBox) menu.findViewById(R.id.settings_sound_cb)).isChecked());
    }

    @Test
    public void restartResetsTheGameAndClosesTheMenu() {
        EmuActivity activity = start(game());
        Dialog menu = openMenu(activity);
        // Saving a state marks the current state saved; confirming the is_re_star dialog clears
        // that mark and closes the menu.
        click(menu, R.id.settings_state_add_state);
        assertTrue(EmuActivity.emulator.isCurrentStateSaved());

        click(menu, R.id.settings_restart);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.is_re_star),
                ((TextView) confirm.findViewById(R.id.tv_doc_exit_dlg)).getText().toString());
        click(confirm, R.id.bt_exitdlg);
        assertFalse(EmuActivity.emulator.isCurrentStateSaved());
        assertFalse(menu.isShowing());
    }

    @Test
    public void exitAsksToSaveAnUnsavedGameAndFinishesOnceSaved() {
        EmuActivity activity = start(game());
        // A stays held through the exit flow and is released only at the end.
        touch(activity, BUTTON_A, MotionEvent.ACTION_DOWN);

        // With the game unsaved, confirming exit asks to save; accepting opens the menu rather
        // than finishing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        click(ShadowDialog.getLatestDialog(), R.id.bt_exitdlg);
        click(ShadowDialog.getLatestDialog(), R.id.bt_request_save_state_ok);
        assertFalse(activity.isFinishing());

        Dialog menu = ShadowDialog.getLatestDialog();
        // Adding a state from that menu completes the pending exit, so the activity finishes.
        click(menu, R.id.settings_state_add_state);
        assertTrue(activity.isFinishing());
        touch(activity, BUTTON_A, MotionEvent.ACTION_UP);
    }

    @Test
    public void aRecordedSessionIsSavedOnPauseUploadedAndRestored() throws Exception {
        File record = new File(app.getFilesDir(), "record.sav");
        // startMode 6 together with uid, nickName, recordPath and rid starts a recorded session.
        Intent recorded = game().putExtra("startMode", 6).putExtra("uid", "42").putExtra("nickName", "nick")
                .putExtra("recordPath", record.getPath()).putExtra("rid", "r1");
        ActivityController<EmuActivity> controller = Robolectric.buildActivity(EmuActivity.class, recorded).setup();
        touch(controller.get(), BUTTON_A, MotionEvent.ACTION_DOWN);
        touch(controller.get(), BUTTON_A, MotionEvent.ACTION_UP);
        // Pausing writes the session to recordPath.
        controller.pause();
        assertTrue(record.exists());
        controller.stop().destroy();

        // After destroy, emu_record holds the game id and a JSON record for upload, with each / in
        // the path written as \/.
        SharedPreferences received = app.getSharedPreferences("emu_record", 0);
        assertEquals("7", received.getString("gameId", null));
        String upload = received.getString("record", "");
        assertTrue(upload, upload.contains("\"recordFile\":\"" + record.getPath().replace("/", "\\/") + "\""));
        assertTrue(upload, upload.contains("\"uid\":\"42\""));

        // Starting the same intent again loads the record file's bytes into the core.
        start(recorded);
        assertArrayEquals(Files.readAllBytes(record.toPath()), core().getLoadedState());
    }
}
