/*
 * Tests three things the touch pad rests on. GamePad must load pressed frames for a d-pad placed
 * by a layout file under PadSettings.externalRootDir. IniConfig must read, edit and save the
 * pad_setting.ini asset. InputMapper.keyBits must turn pad codes into key bits, including
 * diagonals and a mode flag that changes directions. tearDown resets the two statics the tests
 * change, so later tests start from the same values.
 */
package com.calrarex.newinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calrarex.settings.PadSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The rules the touch pad rests on: the pad layout file (IniConfig) and the pad's key bits
 * (InputMapper).
 */
@RunWith(RobolectricTestRunner.class)
public class PadRulesTest {

    @After
    public void tearDown() {
        OverlayConfig.modeFlags = 0;
        PadSettings.externalRootDir = "";
    }

    @Test
    public void aDpadSectionLoadsThePressedFramesThatItsDirectionsShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PadSettings.externalRootDir = app.getFilesDir() + "/dpad/";
        new File(PadSettings.externalRootDir).mkdirs();
        // Only the DPAD section and its position are written to the first setting file.
        Files.write(new File(PadSettings.externalRootDir + PadSettings.settingFileNames[0]).toPath(),
                "[BUTTON_DPAD]\nx=40\ny=300\n".getBytes(StandardCharsets.UTF_8));
        GamePad pad = new GamePad(app, "skin_default", 255, 0);
        pad.loadConfig(null, 0);
        // Pressing direction d shows frame d + 1, and that frame must have a loaded bitmap.
        for (int direction = 0; direction < 4; direction++) {
            pad.setButtonState(direction, true);
            ButtonImages dpad = pad.buttons[direction];
            assertEquals(direction + 1, dpad.frame);
            assertNotNull("frame " + dpad.frame, dpad.drawables[dpad.frame].getBitmap());
        }
    }

    @Test
    public void padLayoutIsReadChangedAndWrittenBackWithItsComments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String dir = app.getFilesDir() + "/pad/";
        // Copies the asset out, so the test reads and rewrites a file.
        OverlayConfig.copyAsset(app, dir, "pad_setting.ini");
        IniConfig config = new IniConfig(dir + "pad_setting.ini");
        assertEquals("1", config.getValue("BUTTON_A", "index"));
        assertEquals("false", config.getValue("BUTTON_B", "visible"));
        assertTrue(config.sectionNames().contains("ANALOG"));
        assertNull(config.getValue("BUTTON_A", "missing"));

        // One existing key is changed, one key is added to INFO, and a new section EXTRA is made.
        // Saving keeps the leading comment, leaves untouched keys as they were and appends the new
        // section at the end.
        config.setValue("BUTTON_B", "visible", "true");
        config.setValue("INFO", "screenWidth", "640");
        config.setValue("EXTRA", "x", "5");
        assertTrue(config.save());

        IniConfig again = new IniConfig(dir + "pad_setting.ini");
        assertEquals("true", again.getValue("BUTTON_B", "visible"));
        assertEquals("640", again.getValue("INFO", "screenWidth"));
        assertEquals("5", again.getValue("EXTRA", "x"));
        assertEquals("1", again.getValue("BUTTON_A", "index"));
        String text = new String(Files.readAllBytes(new File(dir + "pad_setting.ini").toPath()), StandardCharsets.UTF_8);
        assertTrue(text.startsWith("; Touch pad"));
        assertTrue(text.endsWith("[EXTRA]\nx=5\n"));
    }

    @Test
    public void padButtonsGiveGbaKeyBits() {
        // Codes and bits pair by index, in GBA key bits: 0 to 3 give right, left, down and up, 4
        // and 5 start and select, 6 and 7 B and A, 10 and 11 L and R. Codes 19 to 22 OR two
        // direction bits, e.g. 19 gives 0x10 | 0x40 = 0x50.
        int[] codes = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 18, 19, 20, 21, 22 };
        int[] bits = { 0x10, 0x20, 0x80, 0x40, 0x8, 0x4, 0x2, 0x1, 0x20000, 0x10000, 0x200, 0x100, 0x80000,
                0x50, 0x90, 0xA0, 0x60 };
        for (int i = 0; i < codes.length; i++) {
            assertEquals("code " + codes[i], bits[i], InputMapper.keyBits(codes[i]));
        }

        // With modeFlags 4 the direction bits move: code 0 gives 0x80, code 3 gives 0x10, and
        // diagonal 19 follows as 0x80 | 0x10 = 0x90.
        OverlayConfig.modeFlags = 4;
        assertEquals(0x80, InputMapper.keyBits(0));
        assertEquals(0x10, InputMapper.keyBits(3));
        assertEquals(0x90, InputMapper.keyBits(19));

        // Code -1 gives no bits and clears VirtualGamepad.lastDirection.
        VirtualGamepad.lastDirection = 3;
        assertEquals(0, InputMapper.keyBits(-1));
        assertEquals(0, VirtualGamepad.lastDirection);
    }
}
