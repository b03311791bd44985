/*
 * Tests how SaveStates.loadStates reads the save states beside a ROM. Only files named after the
 * ROM, with a number in place of .zip, are listed, in slot order. Each is titled with its slot
 * number plus one and gets the .png beside it when one exists. A second test reads the date text
 * from the file's modified time.
 */
package com.calrarex.gba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;

/**
 * The save states beside a ROM, as the state list reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveStatesTest {

    @Test
    public void statesAreListedBySlotWithTheirPictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "roms");
        dir.mkdirs();
        // game.cht, game.0.png and other.1 must not be listed: the first two are not slot files
        // and the last belongs to another ROM.
        for (String name : new String[] { "game.zip", "game.2", "game.0", "game.0.png", "game.cht", "other.1" }) {
            new FileOutputStream(new File(dir, name)).close();
        }

        List states = new SaveStates(app, new File(dir, "game.zip").getPath()).loadStates();
        assertEquals(2, states.size());
        SaveState first = (SaveState) states.get(0);
        SaveState second = (SaveState) states.get(1);
        assertEquals(new File(dir, "game.0").getPath(), first.path);
        assertEquals("存档1", first.title);
        assertEquals(first.path + ".png", first.imagePath);
        assertEquals(new File(dir, "game.2").getPath(), second.path);
        assertEquals("存档3", second.title);
        // game.2 has no picture beside it, so imagePath stays null.
        assertNull(second.imagePath);
    }

    @Test
    public void aStateInAHighSlotIsListedWithItsTimeOnTheDaysClock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "few");
        dir.mkdirs();
        new FileOutputStream(new File(dir, "game.zip")).close();
        File state = new File(dir, "game.7");
        new FileOutputStream(state).close();
        Calendar afternoon = Calendar.getInstance();
        // Calendar.set leaves the current milliseconds in place, which the seconds-level text
        // drops; the local time comes back as yyyy-MM-dd HH:mm:ss.
        afternoon.set(2026, Calendar.MARCH, 4, 15, 6, 7);
        state.setLastModified(afternoon.getTimeInMillis());

        List states = new SaveStates(app, new File(dir, "game.zip").getPath()).loadStates();
        assertEquals(1, states.size());
        // Slot 7 alone is listed, titled with 8.
        assertEquals("存档8", ((SaveState) states.get(0)).title);
        assertEquals("2026-03-04 15:06:07", ((SaveState) states.get(0)).date);
    }
}
