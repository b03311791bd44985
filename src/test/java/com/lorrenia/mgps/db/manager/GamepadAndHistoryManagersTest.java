/*
 * Checks three time-ordered lookups on rows written with raw SQL through the shared DBHelper.
 * findForTime lists paired gamepads newest first, leaves out two of the four and removes those
 * from the table. getByJoystickMac picks the newest configuration of one MAC address. queryAll
 * lists recent games by createTime, newest first.
 */
package com.lorrenia.mgps.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.lorrenia.android.app.common.db.manager.DBHelper;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.mgps.db.tables.HandShankTable;
import com.lorrenia.mgps.db.tables.JoystickTable;
import com.lorrenia.mgps.db.tables.LatestGameFileTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The managers that order rows by time: paired gamepads, joystick configurations and the games
 * played lately.
 */
@RunWith(RobolectricTestRunner.class)
public class GamepadAndHistoryManagersTest {

    /**
     * Uses the DBManager instance that already exists; getInstance(null) passes no context.
     */
    private final DBHelper helper = DBManager.getInstance(null).getHelper();

    @Test
    public void pairedGamepadsComeNewestFirstWithoutBlacklistedDevices() {
        // Raw inserts set the time column directly, and the manager sorts on it. The times are all
        // three-digit strings, so text order and numeric order agree.
        String sql = "INSERT INTO HandShankTable (name, address, time) VALUES (?, ?, ?)";
        helper.getHandShankTableDao().updateRaw(sql, "Pad A", "00:11", "100");
        helper.getHandShankTableDao().updateRaw(sql, "gpio-keys", "00:22", "300");
        helper.getHandShankTableDao().updateRaw(sql, "Virtual", "00:33", "250");
        helper.getHandShankTableDao().updateRaw(sql, "Pad B", "00:44", "200");
        HandShankTableManager manager = HandShankTableManager.getInstance();

        // After the call only two rows remain in the table, so the two names left out of the list
        // are deleted and isExist no longer finds 00:22.
        List<HandShankTable> pads = manager.findForTime();

        assertEquals(2, pads.size());
        assertEquals("Pad B", pads.get(0).getName());
        assertEquals("Pad A", pads.get(1).getName());
        assertEquals(2, helper.getHandShankTableDao().countOf());
        assertTrue(manager.isExist("00:11"));
        assertFalse(manager.isExist("00:22"));
    }

    @Test
    public void joystickConfigIsTheNewestOfItsMac() {
        String sql = "INSERT INTO JoystickTable (id, mac, time) VALUES (?, ?, ?)";
        // Explicit ids make the chosen row identifiable. For aa:bb the times 10, 30 and 20 make id
        // 2 the newest, and the later 40 of cc:dd must not count.
        helper.getJoystickTableDao().updateRaw(sql, "1", "aa:bb", "10");
        helper.getJoystickTableDao().updateRaw(sql, "2", "aa:bb", "30");
        helper.getJoystickTableDao().updateRaw(sql, "3", "aa:bb", "20");
        helper.getJoystickTableDao().updateRaw(sql, "4", "cc:dd", "40");
        RuntimeExceptionDao<JoystickTable, Integer> dao = helper.getJoystickTableDao();

        assertEquals(Integer.valueOf(2), dao.extractId(JoystickManager.getInstance().getByJoystickMac("aa:bb")));
        // A MAC address with no rows gives null.
        assertNull(JoystickManager.getInstance().getByJoystickMac("ee:ff"));
    }

    @Test
    public void latestGamesComeNewestFirst() {
        String sql = "INSERT INTO LatestGameFileTable (id, createTime) VALUES (?, ?)";
        // Times 1000, 3000 and 2000 for ids 1, 2 and 3, so newest first is 2, 3, 1.
        helper.getLatestGameTableDao().updateRaw(sql, "1", "1000");
        helper.getLatestGameTableDao().updateRaw(sql, "2", "3000");
        helper.getLatestGameTableDao().updateRaw(sql, "3", "2000");
        RuntimeExceptionDao<LatestGameFileTable, Integer> dao = helper.getLatestGameTableDao();

        List<LatestGameFileTable> games = LatestGameTableManager.getInstance().queryAll();

        assertEquals(3, games.size());
        assertEquals(Integer.valueOf(2), dao.extractId(games.get(0)));
        assertEquals(Integer.valueOf(3), dao.extractId(games.get(1)));
        assertEquals(Integer.valueOf(1), dao.extractId(games.get(2)));
    }
}
