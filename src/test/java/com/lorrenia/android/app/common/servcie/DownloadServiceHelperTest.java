/*
 * Tests DownloadServiceHelper.downloadPrerequisite, which decides whether a download may start
 * from a task's plugin number, rom type, tag ids and shown size, and also sets the task's file and
 * rom type. It also tests the statistics events a game download sends, from request through
 * completion to removal. The second test starts the download service and fetches game 1001's
 * detail from the server StubServer starts. Toasts, broadcasts and events arrive from other
 * threads, so both tests poll until a deadline.
 */
package com.lorrenia.android.app.common.servcie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.dto.DetailResultBean;
import com.lorrenia.mgps.dto.RecomRequestBean;
import com.lorrenia.mgps.dto.RequestAppDetialArgs;
import com.lorrenia.mgps.enums.ConstantIntEnum;
import com.lorrenia.mgps.rpc.RpcClient_;
import com.papa.sim.statistic.StatFactory;
import com.papa.sim.statistic.Where;
import com.php25.PDownload.DownloadTool;

import host.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether a download may start (DownloadServiceHelper.downloadPrerequisite), and the statistics
 * a game's download sends on its way (DownloadServiceHelper.stat).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceHelperTest {

    /**
     * Tips become a JSON array, e.g. [{"id":"46"},{"id":"7"}] for ids 46 and 7; a comma is added
     * only once something follows the opening bracket.
     */
    private static DownloadTask task(String pluginNum, String romType, String... tagIds) {
        DownloadTask task = new DownloadTask();
        task.setPlugin_num(pluginNum);
        task.setRomType(romType);
        StringBuilder tips = new StringBuilder("[");
        for (String id : tagIds) {
            tips.append(tips.length() > 1 ? "," : "").append("{\"id\":\"").append(id).append("\"}");
        }
        task.setTips(tips.append("]").toString());
        task.setShowSize("1.5");
        return task;
    }

    @Test
    public void downloadNeedsASupportedTypeAndRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // an Android game with a data package
        DownloadTask android = task("" + ConstantIntEnum.MGAME.value(), "12", "46", "" + ConstantIntEnum.DATA.value());
        // Passing also rewrites the task: file type becomes android and rom type androiddata.
        assertTrue(DownloadServiceHelper.downloadPrerequisite(app, android));
        assertEquals("android", android.getFileType());
        assertEquals("androiddata", android.getRomType());

        // a game of a plugin this version has
        DownloadTask gba = task("" + ConstantIntEnum.GBA.value(), null);
        assertTrue(DownloadServiceHelper.downloadPrerequisite(app, gba));
        // A plugin game becomes file type apk.
        assertEquals("apk", gba.getFileType());

        // no known plugin, but a rom type this version plays
        assertTrue(DownloadServiceHelper.downloadPrerequisite(app, task("99", "12")));

        // a PSP rom: refused, with the upgrade hint and a version check
        assertFalse(DownloadServiceHelper.downloadPrerequisite(app, task("99", "" + ConstantIntEnum.PSP.value())));
        // The refusal toast is matched word for word. The version check is a broadcast that may
        // come later, so its action is polled for up to five seconds.
        assertEquals("当前版本不支持该类游戏\n升级后即可体验", ShadowToast.getTextOfLatestToast());
        boolean checked = false;
        for (long end = System.currentTimeMillis() + 5000; !checked && System.currentTimeMillis() < end; Thread.sleep(10)) {
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                // The |= keeps the flag once any recorded broadcast matches the check-version
                // action.
                checked |= "com.lorrenia.android.app.mgsim.broadcast.action_check_version".equals(intent.getAction());
            }
        }
        assertTrue(checked);

        // a supported game larger than the free storage
        DownloadTask huge = task("" + ConstantIntEnum.GBA.value(), null);
        // Far larger than any storage, and dividing by 4 and twice by 1024 keeps the size within a
        // long even if it is scaled back up by 1024 twice.
        huge.setShowSize("" + Long.MAX_VALUE / 4 / 1024 / 1024);
        assertFalse(DownloadServiceHelper.downloadPrerequisite(app, huge));
        assertEquals(app.getString(R.string.download_storage_full), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each event sent so far, as its toString, e.g. GameRemove[1001, 0].
     */
    private static List<String> sent(Application app) {
        List<String> names = new ArrayList<String>();
        for (StatFactory.Sent sent : StatFactory.getInstance(app).getSent()) {
            names.add(sent.toString());
        }
        return names;
    }

    private static List<String> awaitSent(Application app, String last) throws InterruptedException {
        // Polls every 10 ms for up to ten seconds until the newest event starts with last; on
        // timeout the error lists everything sent.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            List<String> sent = sent(app);
            if (!sent.isEmpty() && sent.get(sent.size() - 1).startsWith(last)) {
                return sent;
            }
        }
        throw new AssertionError("no " + last + " in " + sent(app));
    }

    @Test
    public void downloadSendsItsStatistics() throws Exception {
        StubServer server = StubServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The download service is created from the service intent the app has already started,
            // so the download below has it running.
            Robolectric.buildService(DownloadService_.class, shadowOf(app).getNextStartedService()).create();
            RequestAppDetialArgs args = new RequestAppDetialArgs();
            args.setGame_id("1001");
            RecomRequestBean<RequestAppDetialArgs> request = new RecomRequestBean<RequestAppDetialArgs>();
            request.setArgs(args);
            // Requests game 1001's detail from the server and takes the first entry.
            DetailResultBean detail = new RpcClient_(app).getAppDetialData(request).getMessages().getData().get(0);

            // as the detail page's download button does
            DownloadTask task = detail.getDownloadtaskDown();
            task.setKeyword(Where.detail.name());
            UtilsMy.downloadGame(app, task, detail.getTp_down_url(), detail.getOther_down_switch(), detail.getCdn_down_switch());
            // Exactly three events in order, each tagged with the detail keyword; the task's star
            // number then reads downloadRequest.
            List<String> sent = awaitSent(app, "GameDownloadCompleted");
            assertEquals("[GameRequest[1001, 0, detail, 0], GameDownload[1001, detail, 0, 0, 0, 0, 0], "
                    + "GameDownloadCompleted[1001, detail, 0, 0, 0]]", sent.toString());
            assertEquals("downloadRequest", task.getStarNumber());

            // Deleting the task adds GameRemove as the fourth event.
            DownloadTool.delDownloadTask(task);
            assertEquals("GameRemove[1001, 0]", awaitSent(app, "GameRemove").get(3));
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
