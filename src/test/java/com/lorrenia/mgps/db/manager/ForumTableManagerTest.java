/*
 * Exercises the ForumTableManager singleton on cache rows kept per ForumEvent type. Save appends a
 * row, and reads by type return the row with the largest time. updateByTable rewrites a row of the
 * type in place, or stores one when the type has none. updateByArg1 and deleteByArg1 match on type
 * and arg1 together. Rows are saved out of time order, so "newest" differs from insertion order.
 */
package com.lorrenia.mgps.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrenia.mgps.db.tables.ForumTable;
import com.lorrenia.mgps.dto.ForumBean.ForumEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The forum cache: one row per kind of forum data, its JSON in arg1, saved at time (seconds).
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTableManagerTest {

    /**
     * Builds a detached row: the type is stored as the enum constant's name, and the time as a
     * string.
     */
    private static ForumTable table(ForumEvent type, String time, String arg1, String arg2) {
        ForumTable table = new ForumTable();
        table.setType(type.name());
        table.setTime(time);
        table.setArgs1(arg1);
        table.setArgs2(arg2);
        return table;
    }

    @Test
    public void cacheOfAKindIsReplacedAndReadNewestFirst() {
        ForumTableManager manager = ForumTableManager.getInstance();
        // On an empty table isExists is false, yet getByType still returns a row object, whose
        // arg1 is null.
        assertFalse(manager.isExists(ForumEvent.ForumWelcomePosts));
        assertNull(manager.getByType(ForumEvent.ForumWelcomePosts).getArgs1());

        // Saved out of time order, with a row of another type in between, so newest-first reads
        // must sort by time and filter by type.
        manager.save(table(ForumEvent.ForumWelcomePosts, "1700000100", "old", null));
        manager.save(table(ForumEvent.ForumWelcomePosts, "1700000300", "newest", null));
        manager.save(table(ForumEvent.ForumWelcome, "1700000900", "welcome", null));
        manager.save(table(ForumEvent.ForumWelcomePosts, "1700000200", "middle", null));

        assertTrue(manager.isExists(ForumEvent.ForumWelcomePosts));
        assertEquals("newest", manager.getByType(ForumEvent.ForumWelcomePosts).getArgs1());
        List<ForumTable> list = manager.getTableListByType(ForumEvent.ForumWelcomePosts);
        // The list holds only this type's three rows, in time order 300, 200, 100, so index 1 is
        // middle.
        assertEquals(3, list.size());
        assertEquals("middle", list.get(1).getArgs1());

        // With rows present, the count stays at three and the newest row now carries all of the
        // new fields.
        manager.updateByTable(table(ForumEvent.ForumWelcomePosts, "1700000400", "fresh", "p2"));
        assertEquals(3, manager.getTableListByType(ForumEvent.ForumWelcomePosts).size());
        ForumTable newest = manager.getByType(ForumEvent.ForumWelcomePosts);
        assertEquals("fresh", newest.getArgs1());
        assertEquals("p2", newest.getArgs2());
        assertEquals("1700000400", newest.getTime());

        // For a type with no rows, updateByTable still stores one.
        manager.updateByTable(table(ForumEvent.ForumWelcomeBanner, "1700000500", "banner", null));
        assertEquals("banner", manager.getByType(ForumEvent.ForumWelcomeBanner).getArgs1());
    }

    @Test
    public void rowsAreUpdatedAndDeletedByTypeAndArg1() {
        ForumTableManager manager = ForumTableManager.getInstance();
        manager.save(table(ForumEvent.ForumWelcome, "100", "a", "x"));
        manager.save(table(ForumEvent.ForumWelcome, "200", "b", "y"));
        manager.save(table(ForumEvent.ForumWelcomePosts, "300", "a", "z"));

        // Matches type ForumWelcome and arg1 a only. The ForumWelcomePosts row with the same arg1
        // keeps z, and the updated row, now at time 400, sorts first.
        manager.updateByArg1(table(ForumEvent.ForumWelcome, "400", "a", "x2"));
        List<ForumTable> welcome = manager.getTableListByType(ForumEvent.ForumWelcome);
        assertEquals(2, welcome.size());
        assertEquals("a", welcome.get(0).getArgs1());
        assertEquals("x2", welcome.get(0).getArgs2());
        assertEquals("z", manager.getByType(ForumEvent.ForumWelcomePosts).getArgs2());

        // No ForumWelcome row has arg1 c, so this update inserts a row, making three.
        manager.updateByArg1(table(ForumEvent.ForumWelcome, "500", "c", "w"));
        assertEquals(3, manager.getTableListByType(ForumEvent.ForumWelcome).size());

        // Only type and arg1 select the rows; the probe's time and arg2 play no part. Left are c
        // at 500 and b at 200, in that order.
        manager.deleteByArg1(table(ForumEvent.ForumWelcome, "0", "a", null));
        welcome = manager.getTableListByType(ForumEvent.ForumWelcome);
        assertEquals(2, welcome.size());
        assertEquals("c", welcome.get(0).getArgs1());
        assertEquals("b", welcome.get(1).getArgs1());
        assertTrue(manager.isExists(ForumEvent.ForumWelcomePosts));
    }
}
