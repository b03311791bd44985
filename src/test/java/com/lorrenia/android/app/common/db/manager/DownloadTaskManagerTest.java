/*
 * Fills the DownloadTask table with one raw row per status. Each row is keyed g plus its status
 * and marked from type 1. The test then checks which statuses DownloadTaskManager counts as
 * downloading, lists as downloaded, finds by game id and resets.
 */
package com.lorrenia.android.app.common.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.snowdream.android.app.downloader.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The download rows as the detail page's badge and line, the statistics' game list and the
 * statistics' from-type reset read them.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskManagerTest {

    @Test
    public void countsListsAndLookupsFollowTheStatus() {
        DBHelper helper = DBManager.getInstance(null).getHelper();
        int[] statuses = {0, 2, 3, 5, 6, 7, 9, 10, 11, 12, 13, 27};
        for (int status : statuses) {
            // Raw SQL sets status and _from_type directly, without going through the manager.
            helper.getDownloadTaskDao().updateRaw(
                    "INSERT INTO DownloadTask (crc_link_type_val, status, _from_type) VALUES (?, ?, ?)",
                    "g" + status, String.valueOf(status), "1");
        }
        DownloadTaskManager manager = DownloadTaskManager.getInstance();

        // Of these twelve statuses, 2 count for queryDownloadingNumber and 5 for
        // queryAllDownloadingNumber; only 5, 9 and 11 are listed as downloaded.
        assertEquals(2, manager.queryDownloadingNumber());
        assertEquals(5, manager.queryAllDownloadingNumber());
        Set<String> downloaded = new HashSet<String>();
        for (DownloadTask task : manager.findAllDownloaded()) {
            downloaded.add(task.getCrc_link_type_val());
        }
        assertEquals(new HashSet<String>(Arrays.asList("g5", "g9", "g11")), downloaded);
        assertEquals(13, manager.getByGameId("g13").getStatus());
        // No row has key g1, so the lookup gives null.
        assertNull(manager.getByGameId("g1"));

        // resetFromType sets only that game's _from_type to 0; the other rows keep 1.
        manager.resetFromType("g5");
        assertEquals(0, manager.getByGameId("g5").get_from_type());
        assertEquals(1, manager.getByGameId("g9").get_from_type());
    }
}
