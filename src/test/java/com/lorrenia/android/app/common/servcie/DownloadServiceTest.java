package com.lorrenia.android.app.common.servcie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.calrarex.gba.EmuActivity;
import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.mgps.Util.EventBusUtil;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.dto.DetailResultBean;
import com.lorrenia.mgps.dto.RecomRequestBean;
import com.lorrenia.mgps.dto.RequestAppDetialArgs;
import com.lorrenia.mgps.event.DownloadTaskEvent;
import com.lorrenia.mgps.rpc.RpcClient_;
import com.php25.PDownload.DownloadTool;

import host.server.StubServer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A game's download as the app runs it: the detail's task handed to UtilsMy.downloadGame, the
 * download tool fetching from the server stand-in, the DownloadService's factory keeping the row
 * and posting DownloadTaskEvents to main-thread subscribers like the screens'.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private StubServer server;
    private Application app;
    /** Statuses as a screen's onEventMainThread sees them. */
    private final List<Integer> seen = new ArrayList<Integer>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadTaskEvent event) {
        seen.add(event.getStatus());
    }

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // the platform creates the service that the application started
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService_.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadService_.class, started).create();
        EventBusUtil.getInstance().register(this);
    }

    @After
    public void stop() {
        EventBusUtil.getInstance().unregister(this);
        server.stop();
    }

    private DetailResultBean detail(String gameId) {
        RequestAppDetialArgs args = new RequestAppDetialArgs();
        args.setGame_id(gameId);
        RecomRequestBean<RequestAppDetialArgs> request = new RecomRequestBean<RequestAppDetialArgs>();
        request.setArgs(args);
        return new RpcClient_(app).getAppDetialData(request).getMessages().getData().get(0);
    }

    private DownloadTask download(String gameId) {
        DetailResultBean detail = detail(gameId);
        DownloadTask task = detail.getDownloadtaskDown();
        UtilsMy.downloadGame(app, task, detail.getTp_down_url(), detail.getOther_down_switch(), detail.getCdn_down_switch());
        return task;
    }

    /** Runs the main looper until a screen has seen the status. */
    private void awaitSeen(int status) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !seen.contains(status); Thread.sleep(10)) {
            assertTrue("no event " + status + " in " + seen, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** The zip is whole (its entry's CRC checks) and unzipped beside itself into the ROM file. */
    private static void assertUnzipped(DownloadTask task, String gameId) throws Exception {
        File zipFile = new File(task.getPath());
        assertEquals(task.getSize(), zipFile.length());
        ZipFile zip = new ZipFile(zipFile);
        ZipEntry entry = zip.getEntry(gameId + ".gba");
        byte[] rom = read(zip.getInputStream(entry));
        zip.close();
        assertEquals(16 * 1024, rom.length);
        assertArrayEquals(rom, read(new FileInputStream(new File(task.getGameZipPath(), gameId + ".gba"))));
    }

    @Test
    public void gameIsDownloadedUnzippedAndKeptAsDone() throws Exception {
        DownloadTask task = download("1001");
        awaitSeen(5);

        // waiting, downloading, progress, unzipping, done
        List<Integer> states = new ArrayList<Integer>();
        for (int status : seen) {
            if (states.isEmpty() || states.get(states.size() - 1) != status) {
                states.add(status);
            }
        }
        assertEquals(10, (int) states.get(0));
        assertEquals(2, (int) states.get(1));
        assertEquals(8, (int) states.get(2));
        assertTrue(states.indexOf(12) > 2);
        assertEquals(5, (int) states.get(states.size() - 1));
        assertEquals(100, task.getProgress());
        assertEquals(task.getSize(), task.getCurrentSize());
        assertUnzipped(task, "1001");

        DownloadTask row = DownloadTaskManager.getInstance().getByGameId("1001");
        assertEquals(5, row.getStatus());
        assertEquals(task.getPath(), row.getPath());
        assertEquals(task.getGameZipPath(), row.getGameZipPath());
        assertSame(task, DownloadFactory.get().getTask("1001"));

        UtilsMy.startGame(app, row);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(EmuActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1001", play.getStringExtra("gameID"));
        assertTrue(new File(play.getStringExtra("romPath") + ".zip").isFile());
    }

    /** Pauses the download at its first progress (as a tap would), then notes where it goes on. */
    public static class Pauser {
        boolean paused;
        long resumedAt = -1;

        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onEvent(DownloadTaskEvent event) {
            if (event.getStatus() == 8 && !paused) {
                paused = true;
                DownloadTool.pause(event.getDownloadTask());
            } else if (event.getStatus() == 8 && resumedAt < 0 && event.getDownloadTask().getStatus() == 2) {
                resumedAt = event.getDownloadTask().getCurrentSize();
            }
        }
    }

    @Test
    public void pausedDownloadResumesFromWhereItStopped() throws Exception {
        Pauser pauser = new Pauser();
        EventBusUtil.getInstance().register(pauser);
        DownloadTask task = download("1001");
        awaitSeen(3);

        assertTrue(seen.indexOf(27) < seen.indexOf(3));
        long part = new File(task.getPath()).length();
        assertTrue(part > 0 && part < task.getSize());
        assertEquals(3, DownloadTaskManager.getInstance().getByGameId("1001").getStatus());
        assertEquals(1, DownloadTaskManager.getInstance().queryAllDownloadingNumber());
        assertEquals(0, DownloadTaskManager.getInstance().queryDownloadingNumber());

        // the detail page's progress button on a paused task
        DownloadTool.download(task, app);
        awaitSeen(5);
        assertTrue(pauser.resumedAt + " after " + part + " " + seen, pauser.resumedAt > part);
        assertUnzipped(task, "1001");
        assertEquals(0, DownloadTaskManager.getInstance().queryAllDownloadingNumber());
        EventBusUtil.getInstance().unregister(pauser);
    }

    @Test
    public void missingFileEndsInError() throws Exception {
        DownloadTask task = new DownloadTask();
        task.setCrc_link_type_val("9999");
        task.setUrl("http://down.example/game/9999.zip");
        UtilsMy.downloadGame(app, task, null, 0, 0);
        awaitSeen(6);

        assertEquals(6, task.getStatus());
        assertFalse(seen.contains(5));
        assertEquals(6, DownloadTaskManager.getInstance().getByGameId("9999").getStatus());
        assertEquals(1, DownloadTaskManager.getInstance().queryAllDownloadingNumber());
    }

    @Test
    public void deletedTaskLosesItsFilesAndRow() throws Exception {
        DownloadTask task = download("1002");
        awaitSeen(5);
        File zip = new File(task.getPath());
        File folder = new File(task.getGameZipPath());
        assertTrue(zip.exists() && folder.isDirectory());

        DownloadTool.delDownloadTask(task);
        awaitSeen(7);
        assertFalse(zip.exists());
        assertFalse(folder.exists());
        assertNull(DownloadTaskManager.getInstance().getByGameId("1002"));
        assertNull(DownloadFactory.get().getTask("1002"));
    }
}
