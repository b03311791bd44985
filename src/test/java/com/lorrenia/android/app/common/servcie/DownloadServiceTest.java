/*
 * Drives one game download end to end under Robolectric. Each test fetches a game's detail over
 * RpcClient_ from the StubServer, passes the detail's DownloadTask to UtilsMy.downloadGame, and
 * then idles the main looper until this instance, subscribed to EventBusUtil, has collected the
 * expected DownloadTaskEvent statuses. Setup has to create the DownloadService_ that the
 * application queued and register with the bus before any download starts. Teardown unregisters
 * and stops the server, so no test keeps another test's subscriber.
 */
package com.lorrenia.android.app.common.servcie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A game's download as the app runs it: the detail's task handed to UtilsMy.downloadGame, the
 * download tool fetching from the server stand-in, the DownloadService's factory keeping the row
 * and posting DownloadTaskEvents to main-thread subscribers like the screens'.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    /**
     * Started fresh in each setup and stopped in teardown; the detail request goes to it.
     */
    private StubServer server;
    private Application app;
    /** Statuses as a screen's onEventMainThread sees them. */
    private final List<Integer> seen = new ArrayList<Integer>();

    /**
     * MAIN mode means events reach seen only while the main looper runs, which awaitSeen drives.
     * The list is never cleared, so it holds every status posted since setup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DownloadTaskEvent event) {
        seen.add(event.getStatus());
    }

    @Before
    public void start() throws Exception {
        // Started first so that detail() has routes to answer it.
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // the platform creates the service that the application started
        Intent started = shadowOf(app).getNextStartedService();
        // Fails early if the application's startup queued some other service, or none.
        assertEquals(DownloadService_.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadService_.class, started).create();
        // Only events posted after this call reach seen; no download starts before it.
        EventBusUtil.getInstance().register(this);
    }

    @After
    public void stop() {
        EventBusUtil.getInstance().unregister(this);
        server.stop();
    }

    /**
     * Sends the app-detail request with only the game id set and returns entry 0 of messages.data.
     * An empty data list throws instead of returning null.
     */
    private DetailResultBean detail(String gameId) {
        RequestAppDetialArgs args = new RequestAppDetialArgs();
        args.setGame_id(gameId);
        RecomRequestBean<RequestAppDetialArgs> request = new RecomRequestBean<RequestAppDetialArgs>();
        request.setArgs(args);
        return new RpcClient_(app).getAppDetialData(request).getMessages().getData().get(0);
    }

    /**
     * The detail's tp_down_url and both switches go to downloadGame unchanged. The same task
     * instance is returned so the caller can read its paths.
     */
    private DownloadTask download(String gameId) {
        DetailResultBean detail = detail(gameId);
        DownloadTask task = detail.getDownloadtaskDown();
        UtilsMy.downloadGame(app, task, detail.getTp_down_url(), detail.getOther_down_switch(), detail.getCdn_down_switch());
        return task;
    }

    /** Runs the main looper until a screen has seen the status. */
    private void awaitSeen(int status) throws InterruptedException {
        // Polls every 10 ms for up to 10 seconds. Each round first fails, listing the statuses
        // seen so far, once the deadline has passed, and then idles the main looper so that queued
        // events are delivered.
        for (long end = System.currentTimeMillis() + 10000; !seen.contains(status); Thread.sleep(10)) {
            assertTrue("no event " + status + " in " + seen, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void deletedTaskLosesItsFilesAndRow() throws Exception {
        DownloadTask task = download("1002");
        // The test treats status 5 as the point at which both the zip at getPath and the game
        // folder at getGameZipPath exist.
        awaitSeen(5);
        File zip = new File(task.getPath());
        File folder = new File(task.getGameZipPath());
        assertTrue(zip.exists() && folder.isDirectory());

        // Deleting must remove the zip, the folder, the database row found by game id and the task
        // that DownloadFactory holds. Status 7 is awaited before any of these is checked.
        DownloadTool.delDownloadTask(task);
        awaitSeen(7);
        assertFalse(zip.exists());
        assertFalse(folder.exists());
        assertNull(DownloadTaskManager.getInstance().getByGameId("1002"));
        assertNull(DownloadFactory.get().getTask("1002"));
    }
}
