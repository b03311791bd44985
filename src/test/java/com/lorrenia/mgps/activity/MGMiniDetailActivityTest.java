/*
 * Drives MGMiniDetailActivity_ under Robolectric. Each test opens the detail page from a link
 * built by link, either through IntentUtil and the intent it started or through the generated
 * intent builder. It then waits on view state before checking texts, started intents,
 * DownloadTaskManager rows and StatFactory events. open chains openController, setup and loaded,
 * so most tests begin from a page whose install button shows and after waitForBackground has
 * returned. The download tests share the DownloadService_ created before each test and the task
 * rows it writes, and FirstProgress holds the download thread so a tap lands while the transfer is
 * under way.
 */
package com.lorrenia.mgps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calrarex.gba.EmuActivity;
import com.calrarex.gba.Emulator;
import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.db.manager.DownloadTaskManager;
import com.lorrenia.android.app.common.servcie.DownloadService_;
import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.EventBusUtil;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.IntentToDetialBean;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.customview.MyDialog;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.DetailResultBean;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.InformationCommentBean;
import com.lorrenia.mgps.dto.RecomRequestBean;
import com.lorrenia.mgps.dto.RequestAppDetialArgs;
import com.lorrenia.mgps.event.DownloadTaskEvent;
import com.lorrenia.mgps.rpc.RpcClient_;
import com.papa.sim.statistic.StatFactory;

import host.server.StubServer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A game's detail page (MGMiniDetailActivity), opened as the app opens it (IntentUtil with a
 * link of type LINK_TYPE_APP_DETIAL), against the server stand-in, with the download service
 * running.
 */
@RunWith(RobolectricTestRunner.class)
public class MGMiniDetailActivityTest extends ForumScreens {

    @Before
    public void startDownloadService() {
        // Runs before every test, even those that never download; buildService(...).create() only
        // takes the service through onCreate.
        Robolectric.buildService(DownloadService_.class).create();
    }

    /**
     * The same gameId goes into both link_type_val and crc_link_type_val. object rides along as
     * the link's payload: the tests pass an IntentToDetialBean preview, null, or Boolean.TRUE to
     * have the page start the download by itself. The method is package-visible and static so
     * MGMiniDetialActivityTest builds its link the same way.
     */
    static IntentDateBean link(String gameId, Object object) {
        IntentDateBean bean = new IntentDateBean();
        bean.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_DETIAL);
        bean.setLink_type_val(gameId);
        bean.setCrc_link_type_val(gameId);
        bean.setObject(object);
        return bean;
    }

    /**
     * IntentUtil opens the link from caller. The intent it started for MGMiniDetailActivity_ is
     * read back with started and used to build the activity, so the app's own intent building is
     * covered. The controller comes back unstarted so a caller can step the lifecycle itself, as
     * the first test and the install test do.
     */
    private ActivityController<MGMiniDetailActivity_> openController(String gameId, Object object) {
        IntentUtil.getInstance().intentActivity(caller, link(gameId, object));
        return Robolectric.buildActivity(MGMiniDetailActivity_.class, started(MGMiniDetailActivity_.class));
    }

    /** The page once its detail is shown and its loads have ended. */
    private MGMiniDetailActivity_ open(String gameId, Object object) throws Exception {
        return loaded(openController(gameId, object).setup().get());
    }

    /**
     * Waits for instalButtomButn to become visible, which the tests take as the detail having been
     * shown, and then for waitForBackground, so later checks do not race loads still pending. It
     * returns the same activity so calls can be chained.
     */
    private static MGMiniDetailActivity_ loaded(final MGMiniDetailActivity_ detail) throws Exception {
        waitFor("the detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.instalButtomButn.getVisibility() == View.VISIBLE;
            }
        });
        waitForBackground();
        return detail;
    }

    /**
     * The condition holds only when the enclosing instalbutnLayout is visible and the label equals
     * text exactly. A label carrying a size, such as the download label, does not match a bare
     * word.
     */
    private static void waitForButton(final MGMiniDetailActivity detail, final String text) throws Exception {
        waitFor("button " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.instalbutnLayout.getVisibility() == View.VISIBLE
                        && detail.instalButtomButn.getText().toString().equals(text);
            }
        });
    }

    /**
     * The row is read again from DownloadTaskManager on each check. A missing row counts as not
     * there yet rather than as a failure, because the service may not have written it when waiting
     * starts.
     */
    private static void waitForStatus(final String gameId, final int status) throws Exception {
        waitFor("status " + status, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                DownloadTask row = DownloadTaskManager.getInstance().getByGameId(gameId);
                return row != null && row.getStatus() == status;
            }
        });
    }

    /** The comment list's rows (header and footer included) as it shows them. */
    private static boolean commentsShow(MGMiniDetailActivity detail, String text) {
        return shows(detail.commitListView, text);
    }

    private View commentRow(MGMiniDetailActivity detail, String text) {
        // Each position gets a new view from getView with no recycled view. The first whose tree
        // contains text is returned, or null if none does. The result is a fresh copy, not the row
        // attached to the list on screen.
        ListAdapter adapter = detail.commitListView.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, detail.commitListView);
            if (find(row, text) != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aLinkOpensTheGameShowingItsIconAndNameFirstThenItsDetailRecordsTheVisitAndRecommends() throws Exception {
        // The preview bean carries an icon URL and a short name, 星海, for the page to show before
        // its detail arrives.
        ActivityController<MGMiniDetailActivity_> controller = openController("1001", new IntentToDetialBean("http://img.example/game/1001/icon.png", "星海"));
        // Only create runs at this point, so the name from the link is checked before the later
        // lifecycle steps and the load.
        MGMiniDetailActivity_ detail = controller.create().get();
        assertEquals("星海", detail.appName.getText().toString());
        controller.start().postCreate(null).resume().visible();

        // Once loaded, the fetched name 星海冒险 replaces the link's short name in both appName and
        // the title bar.
        loaded(detail);
        assertEquals("星海冒险", detail.appName.getText().toString());
        assertEquals("星海冒险", detail.titleTextview.getText().toString());
        assertEquals("分享者：小明", detail.shareUser.getText().toString());
        // The download label joins the word and the size with a full-width space, so the expected
        // text must use that character and not an ASCII space.
        assertEquals("下载　8.5M", detail.instalButtomButn.getText().toString());
        assertEquals(2, detail.detial_mini_viewpager.getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.fourmButn.getVisibility());
        // The visit must be the first stat event sent in this test, at index 0.
        assertEquals("VisitGamePage[1001, 0]", StatFactory.getInstance(app).getSent().get(0).toString());

        assertEquals(View.VISIBLE, detail.recomContent.getVisibility());
        View cell = detail.recomListView.getAdapter().getView(0, null, detail.recomListView);
        assertEquals("方块工坊", ((TextView) cell.findViewById(R.id.recomName)).getText().toString());
        // A recommendation cell starts another detail page, and its link must carry game 1002 and
        // a preview bean with that game's name.
        cell.performClick();
        IntentDateBean other = (IntentDateBean) started(MGMiniDetailActivity_.class)
                .getSerializableExtra(MGMiniDetailActivity_.INTENTDATE_EXTRA);
        assertEquals("1002", other.getCrc_link_type_val());
        assertEquals("方块工坊", ((IntentToDetialBean) other.getObject()).getAppName());
    }

    @Test
    public void aDetailHandedInIsShownWithoutAFetch() throws Exception {
        RequestAppDetialArgs args = new RequestAppDetialArgs();
        args.setGame_id("1002");
        RecomRequestBean<RequestAppDetialArgs> request = new RecomRequestBean<RequestAppDetialArgs>();
        request.setArgs(args);
        // The detail is fetched through RpcClient_ directly and then renamed. The page can show
        // the changed name only if it uses the bean handed in rather than its own fetch.
        DetailResultBean given = new RpcClient_(app).getAppDetialData(request).getMessages().getData().get(0);
        given.setGame_name("方块工坊 特别版");

        // The generated builder sets both the intentdate and the mDetailResultBean extras.
        Intent intent = MGMiniDetailActivity_.intent(caller).intentdate(link("1002", null)).mDetailResultBean(given).get();
        MGMiniDetailActivity_ detail = Robolectric.buildActivity(MGMiniDetailActivity_.class, intent).setup().get();
        assertEquals("方块工坊 特别版", detail.appName.getText().toString());
        assertEquals(View.GONE, detail.loding_layout.getVisibility());
        // Waits half a second of wall time. A late fetch that replaced the detail would bring back
        // the unchanged name and fail the next check.
        waitFor("a while", new Callable<Boolean>() {
            final long end = System.currentTimeMillis() + 500;

            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
        assertEquals("方块工坊 特别版", detail.appName.getText().toString());
    }

    @Test
    public void hotCommentsWithHeaderAndFooterOpenTheCommentScreenToWriteReadOrReply() throws Exception {
        final MGMiniDetailActivity_ detail = open("1001", null);
        waitFor("the comments", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return commentsShow(detail, "第三关太难了");
            }
        });
        // The list shows some comments and not the one containing 还行, and a reply shows as its
        // author's name, a colon and its text.
        assertTrue(commentsShow(detail, "画面很好看"));
        assertFalse(commentsShow(detail, "还行"));
        assertTrue(commentsShow(detail, "小明：多练几次就过了"));
        // The header row's commitCount reads " (3) ", with a space on each side of the brackets.
        assertEquals(" (3) ", text(commentRow(detail, "写评论"), R.id.commitCount));
        assertTrue(commentsShow(detail, "查看全部3条评论"));

        // Writing opens GameCommentActivity_ in edit mode for this game's crc id.
        find(commentRow(detail, "写评论"), "写评论").performClick();
        Intent write = started(GameCommentActivity_.class);
        assertEquals("1001", write.getStringExtra(GameCommentActivity_.CRC_LINK_TYPE_VAL_EXTRA));
        assertTrue(write.getBooleanExtra(GameCommentActivity_.IS_EDIT_EXTRA, false));

        find(commentRow(detail, "查看全部"), "查看全部").performClick();
        // The default of true makes a missing IS_EDIT extra fail the check, so viewing all must
        // pass false explicitly.
        assertFalse(started(GameCommentActivity_.class).getBooleanExtra(GameCommentActivity_.IS_EDIT_EXTRA, true));

        // Reply on a top comment hands over that comment's bean, 5001. Tapping a reply's own text
        // hands over the reply's bean, 5004, with its author, and also opens in edit mode.
        find(commentRow(detail, "画面很好看"), "回复").performClick();
        InformationCommentBean answered = (InformationCommentBean) started(GameCommentActivity_.class)
                .getSerializableExtra(GameCommentActivity_.INFORMATION_COMMENT_BEAN_EXTRA);
        assertEquals("5001", answered.getComment_id());

        find(commentRow(detail, "多练几次"), "多练几次").performClick();
        Intent replyReply = started(GameCommentActivity_.class);
        InformationCommentBean reply = (InformationCommentBean) replyReply.getSerializableExtra(GameCommentActivity_.INFORMATION_COMMENT_BEAN_EXTRA);
        assertEquals("5004", reply.getComment_id());
        assertEquals("小明", reply.getUser_name());
        assertTrue(replyReply.getBooleanExtra(GameCommentActivity_.IS_EDIT_EXTRA, false));
    }

    @Test
    public void aPraiseNeedsASignInAndAFullAccountAndCountsOnce() throws Exception {
        final MGMiniDetailActivity_ detail = open("1001", null);
        waitFor("the comments", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return commentsShow(detail, "赞 2");
            }
        });
        // Signed out, a praise tap starts MyAccountLoginActivity_ with INTENT_FROM set to 2
        // instead of counting.
        find(commentRow(detail, "第三关"), "赞 2").performClick();
        assertEquals(2, started(MyAccountLoginActivity_.class).getIntExtra(MyAccountLoginActivity_.INTENT_FROM_EXTRA, 0));

        // Account 104 gets a MyDialog instead of a counted praise; the test's name ties this to an
        // account that is not a full one.
        signIn(104);
        find(commentRow(detail, "第三关"), "赞 2").performClick();
        waitFor("the tourist dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        ShadowDialog.getLatestDialog().dismiss();

        // With account 101 the first comment goes from 赞 2 to 赞 3. On the second comment, already
        // at 赞 4, the page shows the toast 你已赞过 and leaves the count at 4.
        signIn(101);
        find(commentRow(detail, "第三关"), "赞 2").performClick();
        waitFor("the praise counted", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return commentsShow(detail, "赞 3");
            }
        });
        find(commentRow(detail, "画面很好看"), "赞 4").performClick();
        waitFor("already praised", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "你已赞过".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(commentsShow(detail, "赞 4"));
    }

    /**
     * Lets the download thread go on from its first progress report only once the test has
     * tapped the progress bar, so that the pause comes while the game downloads.
     */
    public static class FirstProgress {
        /**
         * reached tells the test that the download thread got its first status-8 event. The
         * handler then blocks that thread on tapped for up to ten seconds.
         */
        final CountDownLatch reached = new CountDownLatch(1);
        final CountDownLatch tapped = new CountDownLatch(1);

        /**
         * POSTING runs the handler on the thread that posted the event, which is what lets it hold
         * the download thread.
         */
        @Subscribe(threadMode = ThreadMode.POSTING)
        public void onEvent(DownloadTaskEvent event) throws InterruptedException {
            // The getCount check makes only the first such event block, and later ones pass
            // straight through. The timed await keeps the thread from waiting for good if a test
            // never counts tapped down.
            if (event.getStatus() == 8 && reached.getCount() > 0) {
                reached.countDown();
                tapped.await(10, TimeUnit.SECONDS);
            }
        }
    }

    @Test
    public void theButtonDownloadsPausesResumesUnzipsAndStartsTheGameInTheEmulator() throws Exception {
        final MGMiniDetailActivity_ detail = open("1001", null);
        FirstProgress first = new FirstProgress();
        // The subscriber is registered before the click so the first status-8 event cannot be
        // missed.
        EventBusUtil.getInstance().register(first);
        detail.instalButtomButn.performClick();
        assertTrue(first.reached.await(10, TimeUnit.SECONDS));
        waitFor("downloading", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.progressbarLayout.getVisibility() == View.VISIBLE;
            }
        });
        // This tap happens while the thread is still held, so it meets a transfer in progress.
        // Only then is tapped released and the subscriber removed.
        detail.findViewById(R.id.progress_layout).performClick();
        first.tapped.countDown();
        EventBusUtil.getInstance().unregister(first);
        // The row must reach status 3 and the badge biground must show 1 after the tap.
        waitForStatus("1001", 3);
        waitFor("the badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.biground.getVisibility() == View.VISIBLE && detail.biground.getText().toString().equals("1");
            }
        });
        DownloadTask paused = DownloadTaskManager.getInstance().getByGameId("1001");
        // The partial file on disk must be non-empty and shorter than the task's size, which shows
        // the transfer stopped partway.
        long part = new File(paused.getPath()).length();
        assertTrue(part > 0 && part < paused.getSize());
        assertEquals(View.VISIBLE, detail.progressbarLayout.getVisibility());

        // A second tap on the progress bar resumes the transfer. The button ends as 启动, the badge
        // goes, the row reaches status 5 and 1001.gba exists under the game zip path.
        detail.findViewById(R.id.progress_layout).performClick();
        waitForButton(detail, "启动");
        waitFor("no badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.biground.getVisibility() == View.GONE;
            }
        });
        DownloadTask done = DownloadTaskManager.getInstance().getByGameId("1001");
        assertEquals(5, done.getStatus());
        assertTrue(new File(done.getGameZipPath(), "1001.gba").isFile());

        // Starting the game goes to EmuActivity with gameID. host.Services.bind is called with the
        // service action before EmuActivity is built, and the activity's static emulator field
        // must then hold the downloaded file's path as its ROM.
        detail.instalButtomButn.performClick();
        Intent play = started(EmuActivity.class);
        assertEquals("1001", play.getStringExtra("gameID"));
        host.Services.bind(app, "com.papa.mgsim.aidl.service");
        EmuActivity game = Robolectric.buildActivity(EmuActivity.class, play).setup().get();
        Emulator emulator = ReflectionHelpers.getStaticField(EmuActivity.class, "emulator");
        assertEquals(done.getPath(), emulator.getRom());
        assertEquals(View.VISIBLE, game.findViewById(com.calrarex.gba.aso.R.id.emulator).getVisibility());
    }

    @Test
    public void anUnreachableFileFailsTheDownloadAndTheProgressBarRetriesIt() throws Exception {
        final MGMiniDetailActivity_ detail = open("1002", null);
        // The server is stopped and the HTTP proxy properties point at its now-closed port, so the
        // download's connection fails. The finally block clears both properties so later tests do
        // not inherit them.
        int port = server.port();
        server.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            detail.instalButtomButn.performClick();
            // Waits for status 6 on the failed download's row.
            waitForStatus("1002", 6);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        waitFor("the failed download", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.progressbarLayout.getVisibility() == View.VISIBLE && "1".equals(detail.biground.getText().toString());
            }
        });

        // A new StubServer replaces the stopped one in the inherited field. A tap on the progress
        // bar then retries the download, which ends at 启动 with status 5.
        server = StubServer.start();
        detail.findViewById(R.id.progress_layout).performClick();
        waitForButton(detail, "启动");
        assertEquals(5, DownloadTaskManager.getInstance().getByGameId("1002").getStatus());
    }

    @Test
    public void whenAskedTheDownloadStartsByItself() throws Exception {
        // Boolean.TRUE as the link payload makes the page download 1002 without a tap, and the
        // extracted 1002.gba must appear.
        MGMiniDetailActivity_ detail = open("1002", Boolean.TRUE);
        waitForButton(detail, "启动");
        assertTrue(new File(DownloadTaskManager.getInstance().getByGameId("1002").getGameZipPath(), "1002.gba").isFile());
    }

    @Test
    public void anAndroidGameIsInstalledThenLaunchedAsItsInstallIsCheckedOnResume() throws Exception {
        ActivityController<MGMiniDetailActivity_> controller = openController("1003", null);
        MGMiniDetailActivity_ detail = loaded(controller.setup().get());
        // Game 1003 is 3M. After its download the label becomes 安装, and a tap starts an activity
        // with the package-archive MIME type.
        assertEquals("下载　3M", detail.instalButtomButn.getText().toString());
        detail.instalButtomButn.performClick();
        waitForButton(detail, "安装");
        detail.instalButtomButn.performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // Registers the package with Robolectric's package manager, plus a ResolveInfo for a
        // MAIN/LAUNCHER intent on that package. Both an installed check and a launch-intent lookup
        // can then find it.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.starfight";
        installed.versionCode = 5;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        ActivityInfo launcher = new ActivityInfo();
        launcher.packageName = installed.packageName;
        launcher.name = "com.example.starfight.Main";
        installed.activities = new ActivityInfo[]{launcher};
        shadowOf(app.getPackageManager()).installPackage(installed);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(installed.packageName);
        ResolveInfo resolved = new ResolveInfo();
        resolved.activityInfo = launcher;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, resolved);
        // Pausing and resuming makes the page check the install again on resume, which turns the
        // label to 启动.
        controller.pause().resume();
        waitForButton(detail, "启动");

        detail.instalButtomButn.performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        // The launch intent may name the package through its component or through setPackage, so
        // either form is accepted.
        assertEquals("com.example.starfight", launch.getComponent() != null ? launch.getComponent().getPackageName() : launch.getPackage());
    }

    @Test
    public void theTitleBarTurnsOpaqueAsThePageScrolls() throws Exception {
        final MGMiniDetailActivity_ detail = open("1001", null);
        waitFor("the comments", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return commentsShow(detail, "第三关太难了");
            }
        });
        waitFor("scrollable", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // isScrollAble is read by reflection; scrolling before the page sets it would not
                // move the bar.
                return (Boolean) ReflectionHelpers.getField(detail, "isScrollAble");
            }
        });
        // The bar starts fully transparent with the title hidden.
        ColorDrawable bar = (ColorDrawable) detail.topBackground.getBackground();
        assertEquals(0, bar.getAlpha());
        assertEquals(View.GONE, detail.titleTextview.getVisibility());

        // length is the scroll distance over which the bar fades in: AdLayout's height minus
        // relateLayoutTab's. Halfway, alpha is 255 / 2 = 127.5, checked as 127 within 1. At the
        // full length, alpha is 255 and the title shows.
        int length = detail.AdLayout.getHeight() - detail.relateLayoutTab.getHeight();
        detail.mParentScrollView.scrollTo(0, length / 2);
        assertEquals(127, bar.getAlpha(), 1);
        detail.mParentScrollView.scrollTo(0, length);
        assertEquals(255, bar.getAlpha());
        assertEquals(View.VISIBLE, detail.titleTextview.getVisibility());
    }

    @Test
    public void searchUploadForumNetworkSettingsDownloadCentreAndBack() throws Exception {
        MGMiniDetailActivity_ detail = open("1001", null);
        detail.search_detial_image.performClick();
        started(SearchHintActivity.class);
        // The search visit is the second stat event, after the page visit at index 0.
        assertEquals("VisitSearchPage[detial1, 0]", StatFactory.getInstance(app).getSent().get(1).toString());

        // Signed out, upload starts the login screen. After signIn(101) it starts UploadActivity_
        // with that account, uid 101.
        detail.iWillUp.performClick();
        started(MyAccountLoginActivity_.class);
        signIn(101);
        detail.iWillUp.performClick();
        AccountBean sharer = (AccountBean) started(UploadActivity_.class).getSerializableExtra(UploadActivity_.ACCOUNT_BEAN_EXTRA);
        assertEquals(101, sharer.getUid());

        detail.fourmButn.performClick();
        Intent zone = started(ForumActivity_.class);
        // The forum button passes a ForumBean as JSON under KEY_FORUM_BEAN; JsonMapper reads it
        // back to check fid 12.
        assertEquals(12, JsonMapper.getInstance().fromJson(zone.getStringExtra(ForumActivity.KEY_FORUM_BEAN), ForumBean.class).getFid());

        detail.findViewById(R.id.setNetwork).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // The new-finished flag is set first, so the check shows that opening the download centre
        // clears both the preference and the badge image.
        detail.prefDef.isNewFinishedGame().put(true);
        detail.downloadLayout.performClick();
        started(DownloadCenterActivity_.class);
        assertFalse(detail.prefDef.isNewFinishedGame().get());
        assertEquals(View.GONE, detail.hasNewFinishedGameImage.getVisibility());

        detail.backBtn.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aFailedLoadIsRetriedFromTheFailureView() throws Exception {
        int port = server.port();
        server.stop();
        // These are the same proxy settings as in the failed-download test, set here before the
        // page is built. The page's first load fails, so loding_faile shows while the scroll view
        // stays gone.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        final MGMiniDetailActivity_ detail;
        try {
            detail = openController("1001", null).setup().get();
            waitFor("the failure", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return detail.loding_faile.getVisibility() == View.VISIBLE;
                }
            });
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals(View.GONE, detail.mParentScrollView.getVisibility());

        // After a new server starts, a tap on relodingimag reloads the page. loaded then waits for
        // the same readiness as on a first open.
        server = StubServer.start();
        detail.relodingimag.performClick();
        loaded(detail);
        assertEquals(View.VISIBLE, detail.mParentScrollView.getVisibility());
        assertEquals("星海冒险", detail.appName.getText().toString());
    }
}
