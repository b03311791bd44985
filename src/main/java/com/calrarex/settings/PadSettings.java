/*
 * Holds process-wide settings as mutable static fields, so every caller shares one copy and no
 * instance is needed. The static initializer sets defaults, and the directory fields start as
 * relative names until initDirectories joins them to the external storage root and creates some of
 * those folders. loadExtButtons copies four stored integers into the last slots of the two
 * button-code arrays. The remaining getters read the default SharedPreferences on each call
 * instead of caching the value.
 */
package com.calrarex.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

public class PadSettings {
    public static String padLayout;
    public static String sdRootPath;
    public static boolean soundEnabled;
    public static String soundEnabledKey;
    public static int[] keySettings;
    /**
     * Preference keys read by loadExtButtons, in order, into slots 12 to 15 of extButtonCodes and
     * extButtonCodesCopy.
     */
    static final String[] extKeyNames;
    public static int padIndex;
    public static final String[] settingFileNames;
    public static int selectedPad;
    public static String appDirName;
    public static String externalRootDir;
    public static String configDir;
    public static String storageRoot;
    public static String romInfoDir;
    public static String tmpDir;
    public static String ipsDir;
    public static String romDataDir;
    public static boolean autoSave;
    public static boolean vibrateEnabled;
    public static boolean showFps;
    public static boolean keepScreenOn;
    public static boolean touchFeedback;
    public static int scaleMode;
    public static boolean fastForward;
    public static boolean rewindEnabled;
    public static int turboMode;
    public static int lastSlot;
    public static int saveSlot;
    public static boolean cheatsEnabled;
    public static float analogScale;
    public static int frameRate;
    public static int skinIndex;
    /**
     * Four rows of sixteen ints, all zero until something else assigns them.
     */
    public static int[][] keyBindings;
    /**
     * Sixteen codes; slots 12 to 15 are overwritten by loadExtButtons, so the default 3 in slot 12
     * lasts only until that call.
     */
    public static int[] extButtonCodes;
    /**
     * Holds the same values as extButtonCodes except slots 2 to 5, which are rotated (64, 16, 128,
     * 32 instead of 32, 64, 16, 128). Slot 12 starts at 0, and slots 12 to 15 mirror
     * extButtonCodes after loadExtButtons.
     */
    public static int[] extButtonCodesCopy;
    public static final int[] dpadCodes;
    public static final int[] faceButtonCodes;
    public static int maxSaveStates;
    public static int maxRewindFrames;
    public static String lastRomName;
    public static int maxTurboRate;
    public static boolean debugLog;
    public static int audioChannels;
    public static boolean vsyncEnabled;
    private static final char[] hexDigits;
    static String[] keyNamesA;
    static String[] keyNamesB;
    public static int[] buttonMap;
    public static boolean hideMenu;

    static {
        PadSettings.padLayout = "bottom_bottom";
        PadSettings.soundEnabledKey = "soundEnabled";
        extKeyNames = new String[] { "KEY_EXT1_VAL", "KEY_EXT2_VAL", "KEY_EXT3_VAL", "KEY_EXT4_VAL" };
        PadSettings.padIndex = 1;
        settingFileNames = new String[] { "pad_setting.ini", "pad_setting.ini" };
        PadSettings.selectedPad = 0;
        PadSettings.appDirName = "/papa91/sfc/";
        PadSettings.externalRootDir = "";
        PadSettings.configDir = "config/";
        PadSettings.storageRoot = "";
        PadSettings.romInfoDir = "rominfo/";
        PadSettings.tmpDir = "tmp/";
        PadSettings.ipsDir = "ips/";
        PadSettings.romDataDir = "romdata/";
        PadSettings.autoSave = true;
        PadSettings.vibrateEnabled = true;
        PadSettings.showFps = false;
        PadSettings.keepScreenOn = true;
        PadSettings.touchFeedback = true;
        PadSettings.scaleMode = 1;
        PadSettings.fastForward = true;
        PadSettings.rewindEnabled = false;
        PadSettings.turboMode = 1;
        PadSettings.lastSlot = -1;
        PadSettings.saveSlot = 1;
        PadSettings.cheatsEnabled = false;
        PadSettings.analogScale = 1.0f;
        PadSettings.frameRate = 30;
        PadSettings.skinIndex = 0;
        PadSettings.keyBindings = new int[4][16];
        PadSettings.extButtonCodes = new int[] { 4, 8, 32, 64, 16, 128, 2, 1, 131072, 65536, 512, 256, 3, 0, 0, 0 };
        PadSettings.extButtonCodesCopy = new int[] { 4, 8, 64, 16, 128, 32, 2, 1, 131072, 65536, 512, 256, 0, 0, 0, 0 };
        // These six values equal slots 6 to 11 of both extButtonCodes arrays.
        dpadCodes = new int[] { 2, 1, 131072, 65536, 512, 256 };
        faceButtonCodes = new int[] { 109, 108, 21, 19, 22, 20, 99, 96, 100, 97, 102, 103, 104, 105, 0, 0 };
        PadSettings.maxSaveStates = 8;
        PadSettings.maxRewindFrames = 2;
        PadSettings.lastRomName = "";
        PadSettings.maxTurboRate = 8;
        PadSettings.debugLog = false;
        PadSettings.audioChannels = 1;
        PadSettings.vsyncEnabled = true;
        // Index n gives the uppercase hex digit for n, from 0 to 15.
        hexDigits = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
        keyNamesA = new String[] { "?", "?", "?", "?" };
        keyNamesB = new String[] { "?", "?", "?", "?" };
        PadSettings.buttonMap = new int[] { 0, 0, 0, 0 };
    }

    /**
     * Only delegates; neither method reads the context.
     */
    public static void setupDirectories(final Context context) {
        initDirectories(context);
    }

    /**
     * Returns true when something already exists at the path, even a plain file, or when mkdirs
     * creates it. Returns false only when mkdirs fails. Both outcomes go to logMessage, which
     * discards them.
     */
    public static boolean createDirectory(final String s) {
        final File file = new File(s);
        if (!file.exists()) {
            if (file.mkdirs()) {
                logMessage("mkdir: ok" + s);
            } else {
                logMessage("mkdir: failed" + s);
                return false;
            }
        }
        return true;
    }

    /**
     * Each path is the external storage root plus appDirName plus the relative name. For example,
     * a root of /sdcard gives a configDir of /sdcard/papa91/sfc/config/.
     */
    public static void initDirectories(final Context context) {
        final File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // sdRootPath, externalRootDir and storageRoot all end up holding the same string.
        PadSettings.sdRootPath = externalStorageDirectory.getAbsolutePath() + PadSettings.appDirName;
        PadSettings.externalRootDir = externalStorageDirectory.getAbsolutePath() + PadSettings.appDirName;
        PadSettings.storageRoot = PadSettings.externalRootDir;
        // This overwrites the relative default with an absolute path. A second call would
        // therefore prepend the root to an already absolute path.
        PadSettings.configDir = PadSettings.sdRootPath + PadSettings.configDir;
        PadSettings.romInfoDir = PadSettings.sdRootPath + PadSettings.romInfoDir;
        PadSettings.ipsDir = PadSettings.sdRootPath + PadSettings.ipsDir;
        PadSettings.tmpDir = PadSettings.sdRootPath + PadSettings.tmpDir;
        PadSettings.romDataDir = PadSettings.sdRootPath + PadSettings.romDataDir;
        // Only the root, config and tmp folders are created here. The rominfo, ips and romdata
        // paths are assigned but not created, and the boolean results are ignored.
        createDirectory(PadSettings.externalRootDir);
        createDirectory(PadSettings.configDir);
        createDirectory(PadSettings.tmpDir);
    }

    public static void loadExtButtons(final Context context) {
        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Loop index i maps to slot i + 12, so the four keys fill slots 12 to 15. A missing key
        // yields 0, and a value stored under a non-int type makes getInt throw ClassCastException.
        for (int i = 0; i < PadSettings.extKeyNames.length; ++i) {
            PadSettings.extButtonCodes[i + 12] = defaultSharedPreferences.getInt(PadSettings.extKeyNames[i], 0);
            PadSettings.extButtonCodesCopy[i + 12] = PadSettings.extButtonCodes[i + 12];
        }
    }

    public static int getPadStyle(final Context context) {
        // Falls back to 1 when the key has never been stored.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("PREF_VPAD_STYLE", 1);
    }

    // Logging is disabled; messages are discarded.
    public static void logMessage(String s) {}

    public static boolean isFeatureEnabled(final Context context) {
        // Returns true for any context.
        return true;
    }

    public static int getAnalogDeadzone(final Context context) {
        // The value is stored as a string and parsed with Integer.valueOf. The default "1" gives
        // 1, and a non-numeric string throws NumberFormatException.
        return Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString("analogDeadzoneNEW", "1"));
    }

    /**
     * Uses the same string-parse-with-default-"1" pattern as getAnalogDeadzone, under its own key.
     */
    public static int getAnalogExpandzone(final Context context) {
        return Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString("analogExpandzoneNEW", "1"));
    }

    /**
     * Uses the same parsing and default of 1 as the two analog getters.
     */
    public static int getButtonExpandzone(final Context context) {
        return Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString("buttonExpandzoneNEW", "1"));
    }
}
