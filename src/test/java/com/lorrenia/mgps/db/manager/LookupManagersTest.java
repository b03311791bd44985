/*
 * Fills the token and purchase tables with raw SQL and checks lookups by uid, by user and game,
 * and deletion by user.
 */
package com.lorrenia.mgps.db.manager;

import static org.junit.Assert.assertEquals;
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

        // getByUid takes a long while the uid was inserted as text, and returns the token string;
        // an absent uid gives null.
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

        // With only a user, find returns all of that user's rows; with a game as well, it returns
        // the matching rows, or an empty list when none match.
        assertEquals(2, manager.find("u1").size());
        assertEquals(1, manager.find("u1", "g2").size());
        assertEquals(0, manager.find("u2", "g2").size());
        // A null game id gives null rather than an empty list.
        assertNull(manager.find("u1", null));

        // Only u1's rows go; u2's row for g1 stays.
        manager.delete("u1");
        assertEquals(0, manager.find("u1").size());
        assertEquals(1, manager.find("u2", "g1").size());
    }
}
