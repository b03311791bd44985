/*
 * Starts MGMainActivity_ from the package's launch intent and takes the visible
 * MGPapaMainFragmentNew among its fragments. It checks the home feed loaded from the test server
 * and, offline, from the RecomDatabeanTableManager cache. Rows are looked up by showtype and
 * moreType in the MGpapaMainAdapter wrapped by the list's HeaderViewListAdapter, and getView
 * builds new copies of them, so clicks land on copies rather than on the rows on screen. open sets
 * controller and home, which the helpers read, and tests that reopen destroy the earlier
 * controller first. Navigation is checked through started intents, ExtBean positions and
 * StatFactory events.
 */
package com.lorrenia.mgps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.HeaderViewListAdapter;

import com.calrarex.gba.EmuActivity;
import com.lorrenia.android.app.common.servcie.DownloadService_;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.EventBusUtil;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.adapter.MGpapaMainAdapter;
import com.lorrenia.mgps.db.manager.RecomDatabeanTableManager;
import com.lorrenia.mgps.dto.BannerBean;
import com.lorrenia.mgps.dto.ExtBean;
import com.lorrenia.mgps.dto.MgpapaMainItemBean;
import com.lorrenia.mgps.dto.RecomDatabean;
import com.lorrenia.mgps.pref.PrefDef_;
import com.papa.sim.statistic.StatFactory;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The home tab (MGPapaMainFragmentNew), the first tab of the launcher activity as the app starts
 * it, against the server stand-in's home page (server/home.json: a top tip, the recommendations,
 * the recently updated games 星海冒险 and 方块工坊, interesting, hot and broadcast sections,
 * guess-you-like, two banners, the "will play" 街机格斗王, a floating ad and a VIP offer).
 */
@RunWith(RobolectricTestRunner.class)
public class MGPapaMainFragmentNewTest extends ForumScreens {

    /**
     * Both fields are set again by each call to open, and the helpers below need open to have run.
     */
    private ActivityController<MGMainActivity_> controller;
    private MGPapaMainFragmentNew home;

    /** The launcher activity as the app starts it; its home tab. */
    private MGPapaMainFragmentNew open() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(MGMainActivity_.class, launch).setup();
        // Keeps the last MGPapaMainFragmentNew that is not hidden. If none matches, home keeps its
        // previous value, which is null on a first open.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MGPapaMainFragmentNew && !f.isHidden()) {
                home = (MGPapaMainFragmentNew) f;
            }
        }
        return home;
    }

    /** Waits for the server's feed: the notice that it came, over the feed shown. */
    private void waitForServerFeed() throws Exception {
        waitFor("the server's feed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The feed counts as the server's only when updateNotice shows, the list is not
                // refreshing and 方块工坊 appears. The cached feed alone leaves updateNotice gone, as
                // the offline check confirms.
                return home.updateNotice.getVisibility() == View.VISIBLE && !home.listview.isRefreshing()
                        && shows(home.listview, "方块工坊");
            }
        });
    }

    private MGpapaMainAdapter feed() {
        // The outer adapter adds the header and footer views, and getWrappedAdapter gives
        // positions that count feed items only.
        return (MGpapaMainAdapter) ((HeaderViewListAdapter) home.listview.getAdapter()).getWrappedAdapter();
    }

    /** A new view of the first row of this type and moreType (-1: any). */
    private View row(int showtype, int moreType) {
        // Scans in feed order and returns the first match, and a negative moreType skips the
        // second test. It throws AssertionError rather than returning null, so a missing row fails
        // with its type pair.
        for (int i = 0; i < feed().getCount(); i++) {
            MgpapaMainItemBean item = (MgpapaMainItemBean) feed().getItem(i);
            if (item.getShowtype() == showtype && (moreType < 0 || item.getMoreType() == moreType)) {
                return feed().getView(i, null, home.listview);
            }
        }
        throw new AssertionError("no row " + showtype + "/" + moreType);
    }

    /** A new view of the game row of this game. */
    private View game(String gameId) {
        for (int i = 0; i < feed().getCount(); i++) {
            MgpapaMainItemBean item = (MgpapaMainItemBean) feed().getItem(i);
            // Only RECENTLY rows count; a row whose left game matches but whose showtype differs
            // is skipped.
            if (item.getRecomDatabeanLeft() != null && gameId.equals(item.getRecomDatabeanLeft().getGameId())
                    && item.getShowtype() == MGpapaMainAdapter.RECENTLY) {
                return feed().getView(i, null, home.listview);
            }
        }
        throw new AssertionError("no row of " + gameId);
    }

    private View header() {
        // Position 0 of the outer adapter is the list header, which holds the banner pager and the
        // will-play entry.
        return home.listview.getAdapter().getView(0, null, home.listview);
    }

    private void waitForLabel(final String gameId, final int viewId, final String label) throws Exception {
        waitFor("label " + label, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row is rebuilt on each check so its label is current. For
                // mgListviewItemInstall the game's recently-updated row is read; for any other id
                // it is the first row with showtype 9 and moreType 1, whatever gameId is.
                View row = viewId == R.id.mgListviewItemInstall ? game(gameId) : row(9, 1);
                return label.equals(text(row, viewId));
            }
        });
    }

    private static String position(Intent detail) {
        // A missing extBean extra makes getPosition throw NullPointerException instead of failing
        // an assertion.
        return ((ExtBean) detail.getSerializableExtra("extBean")).getPosition();
    }

    private String url(Intent web) {
        return web.getStringExtra(ForumUtil.KEY_URL);
    }

    @Test
    public void showsTheServersFeedThenOnTheNextStartTheCachedOne() throws Exception {
        open();
        waitForServerFeed();
        assertTrue(shows(home.listview, "星海冒险专区") && shows(home.listview, "一周游戏快报"));
        assertEquals(2, ((ViewPager) header().findViewById(R.id.homeBanner)).getAdapter().getCount());
        waitFor("the cache", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until two BannerBean records are stored under PAPAMAIN_topline, then
                // expects two cached games under the recently-updated key.
                return RecomDatabeanTableManager.getInstance().findByDataFrom(StaticFinalNumberUtil.PAPAMAIN_topline, BannerBean.class).size() == 2;
            }
        });
        assertEquals(2, RecomDatabeanTableManager.getInstance().findByDataFrom(
                StaticFinalNumberUtil.PAPAMAIN_gamebroadcast_Recently, RecomDatabean.class).size());
        // The first activity is destroyed before going offline and opening the launcher again.
        controller.pause().stop().destroy();

        setOnline(false);
        open();
        waitFor("the cached feed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Offline, the network toast appears, yet the cached feed still fills the list
                // with its sections and two banners, and updateNotice stays gone.
                return "网络不给力，请检查网络".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(View.VISIBLE, home.mPtrFrame.getVisibility());
        assertTrue(shows(home.listview, "方块工坊") && shows(home.listview, "星海冒险专区") && shows(home.listview, "一周游戏快报"));
        assertEquals(View.GONE, home.updateNotice.getVisibility());
        assertEquals(2, ((ViewPager) header().findViewById(R.id.homeBanner)).getAdapter().getCount());
        // the cached game links keep their games
        game("1001").findViewById(R.id.relateLayoutApp).performClick();
        assertEquals("1001", ((IntentDateBean) started(MGMiniDetailActivity_.class)
                .getSerializableExtra("intentdate")).getCrc_link_type_val());
    }

    @Test
    public void aPullAsksTheServerAgainAndItsNoticeGoesAfterTwoSeconds() throws Exception {
        open();
        waitForServerFeed();
        // idleFor moves the main looper's clock forward two seconds, so the notice hides without a
        // real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, home.updateNotice.getVisibility());
        // After a pull, the notice reports the feed adapter's count; with N = feed().getCount()
        // the text is 已为你更新 + N + 条推荐.
        MyVoucherActivityTest.pullDown(home.mPtrFrame);
        waitForServerFeed();
        assertEquals("已为你更新" + feed().getCount() + "条推荐", home.updateNotice.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, home.updateNotice.getVisibility());
    }

    @Test
    public void theTopTipOpensItsPageAndOnceClosedStaysClosed() throws Exception {
        open();
        waitForServerFeed();
        View tip = row(0, -1);
        // row(0, -1) is the first row of showtype 0.
        assertEquals("新用户登录即送VIP体验卡", text(tip, R.id.toptipText));
        tip.findViewById(R.id.topTip).performClick();
        assertEquals("http://h5.example/newbie.html", url(started(ShareWebBackDirectActivity.class)));
        // Closing the tip stores its text in the lastTopTip preference. After a reopen, the
        // server's tip with that same text stays hidden.
        tip.findViewById(R.id.topTipClose).performClick();
        assertEquals(View.GONE, tip.findViewById(R.id.topTip).getVisibility());
        assertEquals("新用户登录即送VIP体验卡", new PrefDef_(app).lastTopTip().get());
        controller.pause().stop().destroy();

        open();
        waitForServerFeed();
        assertEquals(View.GONE, row(0, -1).findViewById(R.id.topTip).getVisibility());
    }

    /**
     * Opened at 09:59 (the adapter's clock is Robolectric's), the daily new games count down to
     * 10:00 and then show how many came.
     */
    @Test
    @Config(instrumentedPackages = "com.lorrenia.mgps.adapter.MGpapaMainAdapter")
    public void theRecommendationsAndTheDailyNewGamesCountdownOpenTheirScreens() throws Exception {
        Calendar nineFiftyNine = Calendar.getInstance();
        nineFiftyNine.set(Calendar.HOUR_OF_DAY, 9);
        nineFiftyNine.set(Calendar.MINUTE, 59);
        nineFiftyNine.set(Calendar.SECOND, 0);
        // The assertion requires that setCurrentTimeMillis accepted 09:59:00 today as
        // Robolectric's clock time.
        assertTrue(SystemClock.setCurrentTimeMillis(nineFiftyNine.getTimeInMillis()));
        open();
        waitForServerFeed();
        View recommend = row(1, -1);
        assertEquals("本地对战", text(recommend, R.id.fight_appname));
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.everdaytimetick).getVisibility());
        assertEquals(View.GONE, recommend.findViewById(R.id.updatedmore).getVisibility());
        // One second on, the countdown to 10:00 shows 00 hours, 00 minutes and a seconds value
        // below 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00", text(recommend, R.id.time_h));
        assertEquals("00", text(recommend, R.id.time_m));
        assertTrue(Integer.parseInt(text(recommend, R.id.time_s)) < 59);
        recommend.findViewById(R.id.everdaytimetick).performClick();
        assertEquals(0, started(PapaEverydayNewGameActivity_.class).getIntExtra("everdayOrLookOther", -1));
        // A further minute passes 10:00. The countdown hides, updatedmore shows, and the new-game
        // count reads 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(View.GONE, recommend.findViewById(R.id.everdaytimetick).getVisibility());
        assertEquals(View.VISIBLE, recommend.findViewById(R.id.updatedmore).getVisibility());
        assertEquals("2", text(recommend, R.id.everday_newnumber));
        recommend.findViewById(R.id.updatedmore).performClick();
        assertEquals(0, started(PapaEverydayNewGameActivity_.class).getIntExtra("everdayOrLookOther", -1));

        // localfight_layout reopens MGMainActivity_ on the fight tab. The top recommendation
        // reports position 4-2, and the right one a forum whose JSON extra contains fid 12.
        recommend.findViewById(R.id.localfight_layout).performClick();
        assertEquals(StaticFinalNumberUtil.fightFragment, started(MGMainActivity_.class).getIntExtra("firstTab", -1));
        recommend.findViewById(R.id.recommendTop).performClick();
        assertEquals("4-2", position(started(MGMiniDetailActivity_.class)));
        recommend.findViewById(R.id.recommendRight).performClick();
        assertTrue(started(ForumActivity_.class).getStringExtra(ForumActivity.KEY_FORUM_BEAN).contains("\"fid\":12"));
    }

    @Test
    public void sectionTitlesOpenTheirListsAndRowsTheirLinks() throws Exception {
        open();
        waitForServerFeed();
        // Showtype 2 with moreType 0 to 4 are the section titles, and each opens a different
        // screen or passes a different extra value.
        row(2, 0).findViewById(R.id.look_other).performClick();
        assertEquals(1, started(PapaLookOtherActivity_.class).getIntExtra("everdayOrLookOther", -1));
        row(2, 1).findViewById(R.id.look_other).performClick();
        assertEquals("http://h5.example/topic/fun.html", url(started(ShareWebBackDirectActivity.class)));
        row(2, 2).findViewById(R.id.titleText).performClick();
        assertEquals("7-0", ((ExtBean) started(MGInformationActivity_.class).getSerializableExtra("extBean")).getPosition());
        row(2, 3).findViewById(R.id.look_other).performClick();
        assertEquals(0, started(LargeSingePlayerGameActivity_.class).getIntExtra("toLargeGameOrGameOL", -1));
        row(2, 4).findViewById(R.id.look_other).performClick();
        assertEquals(1, started(LargeSingePlayerGameActivity_.class).getIntExtra("toLargeGameOrGameOL", -1));
        assertTrue(StatFactory.getInstance(app).getSent().toString().contains("9-0"));
        assertTrue(StatFactory.getInstance(app).getSent().toString().contains("10-0"));

        game("1002").findViewById(R.id.relateLayoutApp).performClick();
        assertEquals("5-2", position(started(MGMiniDetailActivity_.class)));
        row(4, 0).findViewById(R.id.intersting_top_image).performClick();
        assertEquals("http://h5.example/topic/summer.html", url(started(ShareWebBackDirectActivity.class)));
        // The HListView's first child is a group of game cells. Its second cell starts a detail
        // with position 6-2-2.
        ViewGroup middle = (ViewGroup) ((HListView) row(5, -1).findViewById(R.id.interstinglist)).getChildAt(0);
        assertEquals("街机格斗王", text(middle.getChildAt(0), R.id.appname1));
        middle.getChildAt(1).performClick();
        assertEquals("6-2-2", position(started(MGMiniDetailActivity_.class)));
        row(4, 1).findViewById(R.id.intersting_top_image).performClick();
        assertEquals("9-1000", position(started(MGMiniDetailActivity_.class)));
        row(4, 2).findViewById(R.id.intersting_top_image).performClick();
        // The ACTION_VIEW intents are found by action through the helper at the end of this class.
        assertEquals("http://www.example.com/online.html", started(Intent.ACTION_VIEW).getDataString());
        row(6, -1).findViewById(R.id.gamebroadcastTopImage1).performClick();
        assertEquals(1, started(ForumPostActivity.class).getIntExtra(ForumUtil.KEY_PID, 0));
        // These rows are clicked as a whole rather than through a child view.
        row(7, 0).performClick();
        assertEquals("http://h5.example/match.html", url(started(ShareWebBackDirectActivity.class)));
        row(10, -1).performClick();
        assertEquals("7-1000", position(started(MGMiniDetailActivity_.class)));
    }

    @Test
    public void guessYouLikeBannerGalleryWillPlayAndTheFloatingAdOpenTheirLinks() throws Exception {
        open();
        waitForServerFeed();
        row(8, -1).findViewById(R.id.hideh5).performClick();
        assertEquals("http://h5.vendor.example/team.html", url(started(ShareWebBackDirectActivity.class)));
        // Rows 9/1 and 9/3 are two guess-you-like rows, told apart by their button labels 去看看, 打开
        // and 查看.
        View first = row(9, 1);
        assertEquals("去看看", text(first, R.id.downloadapp));
        first.findViewById(R.id.appimage).performClick();
        assertEquals("http://h5.example/guess.html", url(started(ShareWebBackDirectActivity.class)));
        assertEquals("星际战机", text(first, R.id.appname2));
        first.findViewById(R.id.appimage2).performClick();
        assertEquals("8-2", position(started(MGMiniDetailActivity_.class)));
        View second = row(9, 3);
        assertEquals("打开", text(second, R.id.downloadapp));
        second.findViewById(R.id.downloadapp).performClick();
        assertEquals("http://www.example.com/", started(Intent.ACTION_VIEW).getDataString());
        assertEquals("查看", text(second, R.id.downloadapp2));
        second.findViewById(R.id.downloadapp2).performClick();
        assertTrue(started(ForumActivity_.class).getStringExtra(ForumActivity.KEY_FORUM_BEAN).contains("\"fid\":13"));

        ViewPager banner = (ViewPager) header().findViewById(R.id.homeBanner);
        // getChildAt(0) is the first page view that the pager has laid out.
        banner.getChildAt(0).performClick();
        assertEquals("1001", ((IntentDateBean) started(MGMiniDetailActivity_.class)
                .getSerializableExtra("intentdate")).getCrc_link_type_val());
        // The last position of the outer adapter is the footer holding the gallery.
        View footer = home.listview.getAdapter().getView(home.listview.getAdapter().getCount() - 1, null, home.listview);
        Gallery gallery = (Gallery) footer.findViewById(R.id.homeGallery);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        gallery.getAdapter().getView(0, null, gallery).performClick();
        assertEquals("2001", ((IntentDateBean) started(MGMiniDetailActivity_.class)
                .getSerializableExtra("intentdate")).getCrc_link_type_val());
        // the gallery goes round: its third picture is the first again, its fourth the second
        gallery.getAdapter().getView(3, null, gallery).performClick();
        assertTrue(started(ForumActivity_.class).getStringExtra(ForumActivity.KEY_FORUM_BEAN).contains("\"fid\":14"));
        // The will-play entry and the floating ad are waited for because they may show after the
        // feed.
        waitFor("the will-play entry", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return header().findViewById(R.id.willPlayLayout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("街机格斗王", text(header(), R.id.willPlayTitle));
        header().findViewById(R.id.willPlayLayout).performClick();
        assertEquals("2001", ((IntentDateBean) started(MGMiniDetailActivity_.class)
                .getSerializableExtra("intentdate")).getCrc_link_type_val());
        waitFor("the floating ad", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.ivFloatad.getVisibility() == View.VISIBLE;
            }
        });
        home.ivFloatad.performClick();
        started(CodesBoxActivity_.class);
    }

    @Test
    public void aRecentlyUpdatedGameDownloadsPausesResumesAndStarts() throws Exception {
        // This class has no @Before for the download service, so the download tests create it
        // themselves.
        Robolectric.buildService(DownloadService_.class).create();
        open();
        waitForServerFeed();
        assertEquals("下载", text(game("1001"), R.id.mgListviewItemInstall));
        // The same latch pair from the other test class holds the download thread, so the second
        // tap lands during the transfer. The labels then go 下载, 暂停, 继续 with 暂停中 shown, and finally
        // 启动.
        MGMiniDetailActivityTest.FirstProgress first = new MGMiniDetailActivityTest.FirstProgress();
        EventBusUtil.getInstance().register(first);
        game("1001").findViewById(R.id.rLayoutRight).performClick();
        assertTrue(first.reached.await(10, TimeUnit.SECONDS));
        waitForLabel("1001", R.id.mgListviewItemInstall, "暂停");
        game("1001").findViewById(R.id.rLayoutRight).performClick();
        first.tapped.countDown();
        EventBusUtil.getInstance().unregister(first);
        waitForLabel("1001", R.id.mgListviewItemInstall, "继续");
        assertEquals("暂停中", text(game("1001"), R.id.loding_info));
        game("1001").findViewById(R.id.rLayoutRight).performClick();
        waitForLabel("1001", R.id.mgListviewItemInstall, "启动");
        game("1001").findViewById(R.id.rLayoutRight).performClick();
        assertEquals("1001", started(EmuActivity.class).getStringExtra("gameID"));
        // A stat event containing 5-1 must have been sent by the time the game is started.
        assertTrue(StatFactory.getInstance(app).getSent().toString().contains("5-1"));
    }

    @Test
    public void aGuessYouLikeAndroidGameDownloadsAndInstalls() throws Exception {
        Robolectric.buildService(DownloadService_.class).create();
        open();
        waitForServerFeed();
        assertEquals("下载", text(row(9, 1), R.id.downloadapp2));
        row(9, 1).findViewById(R.id.downloadapp2).performClick();
        // gameId is not used for this view id: waitForLabel reads row(9, 1), where game 1003's
        // button goes from 下载 to 安装.
        waitForLabel("1003", R.id.downloadapp2, "安装");
        row(9, 1).findViewById(R.id.downloadapp2).performClick();
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        assertTrue(StatFactory.getInstance(app).getSent().toString().contains("8-2"));
    }

    @Test
    public void aSignInReloadsTheFeedAndPopsUpTheVipOffer() throws Exception {
        open();
        waitForServerFeed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Without a sign-in, no dialog shows even after two idle seconds.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // After signIn(102) the feed loads again and the offer dialog appears. Its OK button opens
        // ShareWebBackDirectActivity on a URL checked only by its prefix.
        signIn(102);
        waitForServerFeed();
        waitFor("the VIP offer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("开通VIP会员", text(offer, R.id.dialog_util_title));
        offer.findViewById(R.id.dialog_util_ok).performClick();
        assertTrue(url(started(ShareWebBackDirectActivity.class)).startsWith("http://pay3.example/"));
    }

    @Test
    public void withoutNetworkTheFailureLeadsToTheSettingsAndARetryLoads() throws Exception {
        setOnline(false);
        open();
        waitFor("the failure", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.loding_faile.getVisibility() == View.VISIBLE;
            }
        });
        // Offline from the start, the load fails and setNetwork opens the wireless settings.
        home.getView().findViewById(R.id.setNetwork).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        setOnline(true);
        home.getView().findViewById(R.id.relodingimag).performClick();
        // Idling the main looper after the retry tap makes loding_layout show before the feed
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.loding_layout.getVisibility());
        waitForServerFeed();
        assertEquals(View.GONE, home.loding_faile.getVisibility());
    }

    @Test
    public void scrollsBackToTheTopSharesAndSearches() throws Exception {
        open();
        waitForServerFeed();
        assertEquals(View.GONE, home.movetoTop.getVisibility());
        // setSelection(12) moves far enough down for movetoTop to show. A tap brings the list back
        // to position 0, where movetoTop hides again.
        home.listview.setSelection(12);
        waitFor("the way up", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.movetoTop.getVisibility() == View.VISIBLE;
            }
        });
        home.movetoTop.performClick();
        waitFor("the top", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return home.listview.getFirstVisiblePosition() == 0;
            }
        });
        assertEquals(View.GONE, home.movetoTop.getVisibility());

        home.getView().findViewById(R.id.share).performClick();
        // The share dialog's first platform is picked, and success is judged by the toast.
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(platforms);
        shadowOf(platforms).clickOnItem(0);
        waitFor("shared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "分享成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        home.searchBack.performClick();
        started(SearchHintActivity.class);
    }

    /** The last activity started with this action since the last call. */
    private Intent started(String action) {
        // Drains the whole started-activity queue and keeps the last intent with this action.
        // Earlier intents are consumed, so later calls see only new ones, and the assertion fails
        // when none matched.
        Intent found = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (action.equals(i.getAction())) {
                found = i;
            }
        }
        assertNotNull(action + " was not started", found);
        return found;
    }
}
