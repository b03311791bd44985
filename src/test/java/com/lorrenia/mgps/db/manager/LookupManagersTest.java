package com.lorrenia.mgps.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lorrenia.android.app.common.db.manager.DBHelper;
import com.lorrenia.android.app.common.db.manager.DBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The managers that look rows up by one column, on the database that MApplication opened.
 */
@RunWith(RobolectricTestRunner.class)
public class LookupManagersTest {

    private final DBHelper helper = DBManager.getInstance(null).getHelper();

    @Test
    public void tokenIsFoundByUid() {
        helper.getTokenTableDao().updateRaw("INSERT INTO TokenTable (uid, token) VALUES (?, ?)", "7", "tok-7");
        helper.getTokenTableDao().updateRaw("INSERT INTO TokenTable (uid, token) VALUES (?, ?)", "8", "tok-8");

        assertEquals("tok-8", TokenTableManager.getInstance().getByUid(8L));
        assertNull(TokenTableManager.getInstance().getByUid(9L));
    }

    @Test
    public void purchasesAreFoundByUserAndGameAndDeletedByUser() {
        String sql = "INSERT INTO UserPurchaseInfo (uid, game_id) VALUES (?, ?)";
        helper.getUserPurchaseInfoDao().updateRaw(sql, "u1", "g1");
        helper.getUserPurchaseInfoDao().updateRaw(sql, "u1", "g2");
        helper.getUserPurchaseInfoDao().updateRaw(sql, "u2", "g1");
        UserPurchaseInfoManager manager = UserPurchaseInfoManager.getInstance();

        assertEquals(2, manager.find("u1").size());
        assertEquals(1, manager.find("u1", "g2").size());
        assertEquals(0, manager.find("u2", "g2").size());
        assertNull(manager.find("u1", null));

        manager.delete("u1");
        assertEquals(0, manager.find("u1").size());
        assertEquals(1, manager.find("u2", "g1").size());
    }

    @Test
    public void emulatorApkIsFoundByTagId() {
        helper.getEmuApkTables().updateRaw("INSERT INTO EMUApkTable (tag_id) VALUES (?)", "31");

        assertNotNull(EMUApkTableManager.getInstance().getByTagId("31"));
        assertNull(EMUApkTableManager.getInstance().getByTagId("32"));
    }

    @Test
    public void emulatorUpdateIsFoundByGameCrcSign() {
        helper.getEMUUpdateTable().updateRaw("INSERT INTO EMUUpdateTable (crc_sign_id) VALUES (?)", "crc-1");

        assertNotNull(EMUUpdateTableManager.getInstance().getBYGameID("crc-1"));
        assertNull(EMUUpdateTableManager.getInstance().getBYGameID("crc-2"));
    }

    @Test
    public void downloadTaskCopyIsFoundByGameId() {
        helper.getDownlodTaskCopyTable().updateRaw("INSERT INTO DownlodTaskCopyTable (gameId) VALUES (?)", "g9");

        assertNotNull(DownlodTaskCopyTableManager.getInstance().getDownlodTaskCopyByGameid("g9"));
        assertNull(DownlodTaskCopyTableManager.getInstance().getDownlodTaskCopyByGameid("g8"));
    }
}
