/*
 * Carries one DownloadFile through DownloadUtilsManager. Insert stores it as a DownloadFileTable
 * row and getDownloadFile reads that row back. Update writes only the progress columns,
 * getDownloadTaskTable turns the file into a DownloadTask, and delete removes the row. One row id
 * links every step, so the calls must run in this order. The test also checks DateUtils.toDate on
 * both date forms and that queryByPackageNew finds a saved task by its package name.
 */
package com.lorrenia.mgps.db.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.mgps.Util.DateUtils;
import com.lorrenia.mgps.db.tables.DownloadFileTable;
import com.lorrenia.mgps.dto.TipBean;
import com.php25.PDownload.DownloadFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsManagerTest {

    @Test
    public void fileIsStoredUpdatedTurnedIntoATaskAndDeleted() {
        DownloadFile file = new DownloadFile();
        file.setTag("t1");
        file.setName("g7.zip");
        file.setAbsolutePath("/sdcard/g7.zip");
        file.setPackageName("com.example.g7");
        file.setTotalSize(2048L);
        file.setCompleteSize(800);
        file.setPercent(40);
        file.setDownloading(true);
        file.setAutoPause(true);
        file.setOpen(true);
        file.setDiscribe("an RPG");
        file.setCrc_link_type_val("1024");
        file.setCreateTime("2016-05-01 10:00:00");
        TipBean tip = new TipBean();
        tip.setId("3");
        tip.setName("RPG");
        file.setTipBeans(Arrays.asList(tip));

        // The returned id must be positive. It is the key for the later lookups and becomes the
        // stored file's own id.
        long id = DownloadUtilsManager.insert(file);
        assertTrue(id > 0);
        // Reads through the table row rather than the object passed in, so every field checked has
        // made the round trip through the database.
        DownloadFile stored = DownloadUtilsManager.getDownloadFile(DownloadFileTableManager.getInstance().findForId(id));
        assertEquals(Long.valueOf(id), stored.getId());
        assertEquals("g7.zip", stored.getName());
        assertEquals(Long.valueOf(2048L), stored.getTotalSize());
        assertTrue(stored.isDownloading());
        assertFalse(stored.isFinished());
        assertTrue(stored.isAutoPause());
        assertTrue(stored.isOpen());
        assertEquals("an RPG", stored.getDiscribe());
        assertEquals("RPG", stored.getTipBeans().get(0).getName());

        // update writes the progress back, not the other columns
        stored.setFinished(true);
        stored.setDownloading(false);
        stored.setPercent(100);
        stored.setCompleteSize(2048);
        // The tag is changed only to show that update skips it: the row keeps t1.
        stored.setTag("changed");
        DownloadUtilsManager.update(stored);
        DownloadFileTable row = DownloadFileTableManager.getInstance().findForId(id);
        // The booleans are stored in the row as 1 and 0.
        assertEquals(1, row.getFinished());
        assertEquals(0, row.getDownloading());
        assertEquals(100, row.getPercentage());
        assertEquals(2048, row.getCompleteSize());
        assertEquals("t1", row.getTag());

        // Built from a freshly read row, so the task reflects what update stored.
        DownloadTask task = DownloadUtilsManager.getDownloadTaskTable(DownloadUtilsManager.getDownloadFile(row));
        // The finished, no longer downloading file maps to status 5, and the task's link-type
        // value comes out as 31, not the stored 1024.
        assertEquals(5, task.getStatus());
        assertEquals("31", task.getCrc_link_type_val());
        assertEquals(2048L, task.getSize());
        assertEquals("/sdcard/g7.zip", task.getPath());
        assertEquals("RPG", task.getTipBeans().get(0).getName());
        // GregorianCalendar counts months from zero, so 4 is May. toDate must give the same
        // instant as the calendar for the form with a time of day and for the date-only form,
        // which means midnight.
        assertEquals(new GregorianCalendar(2016, 4, 1, 10, 0, 0).getTimeInMillis(),
                DateUtils.toDate("2016-05-01 10:00:00").getTime());
        assertEquals(new GregorianCalendar(2016, 4, 1).getTimeInMillis(), DateUtils.toDate("2016-05-01").getTime());

        // Once saved, the task can be found by its package; an unknown package gives null.
        DownloadTaskManager.getInstance().save(task);
        assertEquals("31", DownloadUtilsManager.queryByPackageNew("com.example.g7").getCrc_link_type_val());
        assertNull(DownloadUtilsManager.queryByPackageNew("com.example.none"));

        // delete works from the stored file's id; afterwards findForId returns null.
        DownloadUtilsManager.delete(stored);
        assertNull(DownloadFileTableManager.getInstance().findForId(id));
    }
}
