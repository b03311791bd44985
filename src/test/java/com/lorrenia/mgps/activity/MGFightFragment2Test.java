/*
 * Drives the main screen's battle tab end to end under Robolectric. Each test reaches a shown
 * MGFightFragment2, either from the launcher activity or by following a link, then waits through
 * the shared ForumScreens helpers until the fragment's pull-to-refresh list shows given texts and
 * has stopped refreshing. Tests steer the outcome by switching the emulated network on or off, by
 * seeding or reading the two tables the page caches in (banners and games), by moving the main
 * looper's clock, and by pushing download events through DownloadFactory. The field fight must be
 * assigned before any helper that reads its list runs.
 */
package com.lorrenia.mgps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calrarex.gba.EmuActivity;
import com.github.snowdream.android.app.downloader.DownloadTask;
import com.lorrenia.android.app.common.servcie.DownloadFactory;
import com.lorrenia.android.app.common.servcie.DownloadService_;
import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.adapter.FightAdapter;
import com.lorrenia.mgps.db.manager.FightMainTableManager;
import com.lorrenia.mgps.db.manager.WarMatchAndLocalTableManager;
import com.lorrenia.mgps.db.tables.FightMainTable;
import com.lorrenia.mgps.db.tables.WarMatchAndLocalTable;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.LoadWarCenterBean;
import com.papa.sim.statistic.StatFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The battle tab (MGFightFragment2) of the main screen, opened as the app opens it, against the
 * server stand-in's battle page (server/fight.json: two banners, the hot list 星海冒险, 方块工坊,
 * 街机格斗王 and the battle list 极速赛车). The fragment's class is instrumented so that its clock
 * (System.currentTimeMillis) is Robolectric's, which a test moves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lorrenia.mgps.activity.MGFightFragment2")
public class MGFightFragment2Test extends ForumScreens {

    /**
     * The toast text that every failed load in these tests is expected to show; waitForToasts
     * checks the latest toast against it.
     */
    private static final String NET_FAILED = "网络连接失败，请检查网络设置";

    /**
     * The battle tab under test, assigned by openBattleTab or by the test itself; every list
     * helper below dereferences it.
     */
    private MGFightFragment2 fight;
    /** The launcher activity as the app starts it, with the battle tab tapped. */
    private MGMainActivity_ openBattleTab() {
        // Building the activity from the package's launch intent starts it with the same intent a
        // launcher tap sends.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MGMainActivity_ main = Robolectric.buildActivity(MGMainActivity_.class, launch).setup().get();
        main.findViewById(R.id.main_tab_fight).performClick();
        // The tab tap only posts the fragment switch; idling the main looper runs it, so the
        // fragment is added and visible before shownBattleTab looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        fight = shownBattleTab(main);
        return main;
    }

    /**
     * Returns the first MGFightFragment2 that is not hidden, or null when there is none, so a
     * hidden instance is never taken for the one on screen.
     */
    private static MGFightFragment2 shownBattleTab(MGMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MGFightFragment2 && !f.isHidden()) {
                return (MGFightFragment2) f;
            }
        }
        return null;
    }

    private void waitForPage(final String... texts) throws Exception {
        // The check passes only when every text is found in some row and the list is no longer
        // refreshing, so a page whose refresh is still running never counts as done; each poll
        // rebuilds every row's view.
        waitFor("the battle page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String text : texts) {
                    if (!shows(fight.fightListView, text)) {
                        return false;
                    }
                }
                return !fight.fightListView.isRefreshing();
            }
        });
    }

    /** Waits until this many toasts have been shown, all of them the network failure, and no more come. */
    private static void waitForToasts(final int count) throws Exception {
        waitFor("toast " + count, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // At least count is enough here; the exact count is checked after the quiet period
                // below.
                return ShadowToast.shownToastCount() >= count;
            }
        });
        // Ten rounds of 20 ms sleep plus idle give a late toast about 200 ms to show up; for
        // example, with count 1, a second failure posted afterwards raises the count to 2 and the
        // assert fails instead of passing on the first match.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, ShadowToast.shownToastCount());
        assertEquals(NET_FAILED, ShadowToast.getTextOfLatestToast());
    }

    /** The list position of the games row whose left game is this one. */
    @SuppressWarnings("unchecked")
    private int rowOf(String gameId) {
        for (int i = 0; i < fight.fightListView.getCount(); i++) {
            // Game rows are maps from "Left", "Mid" and "Right" to a DownloadTask; a position
            // whose item is null or has no left game is skipped.
            Map<String, DownloadTask> row = (Map<String, DownloadTask>) fight.fightListView.getItemAtPosition(i);
            if (row != null && row.get("Left") != null && gameId.equals(row.get("Left").getCrc_link_type_val())) {
                return i;
            }
        }
        // Failing here, rather than returning -1, stops a test before it scrolls to a row that
        // does not exist.
        throw new AssertionError("no row of " + gameId);
    }

    /** The row at this position as the list shows it, scrolled to the top. */
    private View onScreen(final int position) throws Exception {
        // Scrolls by list position, which already counts header rows, and returns child 0, which
        // is this row once the first visible position matches.
        fight.fightListView.setSelection(position);
        waitFor("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fight.fightListView.getFirstVisiblePosition() == position;
            }
        });
        return fight.fightListView.getChildAt(0);
    }

    private TextView cell(int position, int cellId, int viewId) {
        // Turns a list position into a child index by subtracting the first visible position, so
        // it works only while the row is on screen; right after onScreen(row) the index is 0.
        View row = fight.fightListView.getChildAt(position - fight.fightListView.getFirstVisiblePosition());
        return (TextView) row.findViewById(cellId).findViewById(viewId);
    }

    /**
     * Banner titles in the order findAll returns the cached rows.
     */
    private static List<String> titles() {
        List<String> titles = new ArrayList<String>();
        for (FightMainTable table : FightMainTableManager.getInstance().findAll()) {
            titles.add(table.getTitle());
        }
        return titles;
    }

    /**
     * Each cached game as "warType:id", so the test can compare type and id of every row in one
     * list.
     */
    private static List<String> games() {
        List<String> games = new ArrayList<String>();
        for (WarMatchAndLocalTable table : WarMatchAndLocalTableManager.getInstance().findAll()) {
            games.add(table.getWarType() + ":" + table.getCrc_link_type_val());
        }
        return games;
    }

    /** A pull down on the list, released past the refresh line. */
    private void pull() {
        // The gesture starts at y 100 and moves 75 px four times (175, 250, 325, 400) over 40 ms,
        // then lifts at y 400 at 50 ms, a pull of 300 px.
        long t = SystemClock.uptimeMillis();
        View list = fight.fightListView;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 100 + 75 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    @Test
    public void showsTheCachedPageThenThePulledServerPageWhichReplacesTheCacheAndRecordsTheVisit() throws Exception {
        // An old banner and an old hot game in the cache, which the server's page must later
        // replace.
        FightMainTable oldBanner = new FightMainTable();
        oldBanner.setTitle("上周的活动");
        FightMainTableManager.getInstance().save(oldBanner);
        WarMatchAndLocalTable oldGame = new WarMatchAndLocalTable();
        oldGame.setWarType(StaticFinalNumberUtil.HotType);
        oldGame.setCrc_link_type_val("999");
        oldGame.setMain_title("下架的游戏");
        WarMatchAndLocalTableManager.getInstance().save(oldGame);

        // Offline, the first show can only come from the cache, with one failure toast and exactly
        // one recorded visit.
        setOnline(false);
        openBattleTab();
        waitForPage("上周的活动", "下架的游戏", "热门游戏");
        waitForToasts(1);
        assertEquals("[VisitBattlePage[0]]", StatFactory.getInstance(app).getSent().toString());

        setOnline(true);
        // The shown bean is read by reflection, and its hot list is copied so that a change made
        // in place would be noticed.
        LoadWarCenterBean shown = ReflectionHelpers.getField(fight, "loadWarCenterBean");
        List<WarMatchAndLocalTable> hot = new ArrayList<WarMatchAndLocalTable>(shown.getHotGameInfoDataBeans());
        // Completed tasks are counted before the pull, so the wait below means that two more
        // background tasks have ended and none still runs, while the main looper has not run.
        long done = tasksDone();
        pull();
        assertTrue(fight.fightListView.isRefreshing());
        // the server's games reach the shown lists on the UI thread only
        waitForTasks(done + 2, 0);
        // With the looper still stopped, the shown hot list must be unchanged even though the
        // background loads have ended.
        assertEquals(hot, shown.getHotGameInfoDataBeans());
        waitForPage("星海冒险联机周", "街机格斗王上线", "星海冒险", "方块工坊", "街机格斗王", "对战游戏", "极速赛车");
        assertFalse(shows(fight.fightListView, "上周的活动"));
        assertFalse(shows(fight.fightListView, "下架的游戏"));
        // Only the server's two banners remain, so the pulled page replaces the cached banners
        // rather than adding to them.
        assertEquals(Arrays.asList("星海冒险联机周", "街机格斗王上线"), titles());
        // the banner that links a game keeps that game too
        assertEquals(Arrays.asList("0:2001", "1:1001", "1:1002", "1:2001", "2:2002"), games());
    }

    @Test
    public void withNothingCachedAFailedLoadShowsTheFailViewWhichLoadsAgainWhenTapped() throws Exception {
        setOnline(false);
        openBattleTab();
        // The loading text sits two levels below the view that takes the retry tap.
        final TextView text = (TextView) fight.getView().findViewById(R.id.base_loading_text);
        waitFor("the fail view", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.getText().toString().equals("加载失败，点击重试");
            }
        });
        setOnline(true);
        ((View) text.getParent().getParent()).performClick();
        // The text switches to the loading message within the click, before any background work or
        // looper run.
        assertEquals("加载中…", text.getText().toString());
        waitForPage("星海冒险联机周", "极速赛车");
        // The fail view is hidden once the loaded page is shown.
        assertEquals(View.GONE, ((View) text.getParent().getParent()).getVisibility());
    }

    @Test
    public void asksTheServerAgainWhenShownTwoHoursAfterItsLastAnswer() throws Exception {
        MGMainActivity_ main = openBattleTab();
        waitForPage("星海冒险联机周");
        // the community tab, the one switched to below, loads once while online
        main.findViewById(R.id.main_tab_community).performClick();
        // The half-second sleep and idle let the community tab's load end before the test switches
        // back.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_tab_fight).performClick();
        // offline, each attempt to ask shows the failure
        setOnline(false);
        // Only toasts after this point count, so those from earlier loads do not matter.
        int toasts = ShadowToast.shownToastCount();

        main.findViewById(R.id.main_tab_community).performClick();
        // 119 minutes pass on the looper clock, which the instrumented fragment reads as its own
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119));
        main.findViewById(R.id.main_tab_fight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same fragment instance comes back, so the time of its last answer is kept across tab
        // switches.
        assertSame(fight, shownBattleTab(main));

        main.findViewById(R.id.main_tab_community).performClick();
        // One more minute makes 120; the next show sends a request, which fails offline and adds
        // exactly one toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        main.findViewById(R.id.main_tab_fight).performClick();
        // one request: when shown again after two hours, not after 119 minutes
        waitForToasts(toasts + 1);
        // the page it had stays
        assertTrue(shows(fight.fightListView, "星海冒险联机周"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theThreeCellsOfARowFollowTheirDownloadsLive() throws Exception {
        openBattleTab();
        waitForPage("街机格斗王");
        // The row whose left game is 1001 is scrolled to the top, so cell() can reach its three
        // cells.
        final int row = rowOf("1001");
        onScreen(row);
        Map<String, DownloadTask> tasks = (Map<String, DownloadTask>) fight.fightListView.getItemAtPosition(row);
        DownloadTask left = tasks.get("Left");
        DownloadTask mid = tasks.get("Mid");
        DownloadTask right = tasks.get("Right");
        assertEquals(Arrays.asList("1001", "1002", "2001"), Arrays.asList(left.getCrc_link_type_val(),
                mid.getCrc_link_type_val(), right.getCrc_link_type_val()));
        assertEquals("下载", cell(row, R.id.fightCellLeft, R.id.fightCellButn).getText().toString());

        // what the download tool tells the app: the left one downloads, the middle one unzips,
        // the right one is paused
        DownloadFactory factory = DownloadFactory.get();
        // 256 * 1024 bytes is shown as "256.00K" in the size text.
        left.setCurrentSize(256 * 1024);
        left.setProgress(3);
        left.setSpeed("64.00K");
        factory.onDownloadChange(left, StaticFinalNumberUtil.RECVER_ONSTART);
        factory.onDownloadChange(mid, StaticFinalNumberUtil.RECVER_ZIP);
        factory.onDownloadChange(right, StaticFinalNumberUtil.RECVER_ONSTOP);
        // The state events update the cells only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂停", cell(row, R.id.fightCellLeft, R.id.fightCellButn).getText().toString());
        assertEquals("解压中", cell(row, R.id.fightCellMid, R.id.fightCellButn).getText().toString());
        assertEquals("继续", cell(row, R.id.fightCellRight, R.id.fightCellButn).getText().toString());
        assertEquals("256.00K/8.50M", cell(row, R.id.fightCellLeft, R.id.fightCellSize).getText().toString());

        left.setCurrentSize(512 * 1024);
        left.setProgress(6);
        left.setSpeed("128.00K");
        mid.setProgress(40);
        // The progress update is asserted without idling the looper, so it reaches the row's views
        // within the call.
        factory.onDownloadChange(left, StaticFinalNumberUtil.RECVER_ONPROGRESSUPDATE);
        FightAdapter.ViewHolderFight holder = (FightAdapter.ViewHolderFight)
                fight.fightListView.getChildAt(row - fight.fightListView.getFirstVisiblePosition()).getTag();
        assertEquals("512.00K/8.50M", holder.appSizeTvLeft.getText().toString());
        // The speed string is shown with "/S" appended.
        assertEquals("128.00K/S", holder.speedTvLeft.getText().toString());
        assertEquals(6, holder.progressBarLeft.getProgress());
        // The middle cell is still unzipping, so its zip bar shows the 40 set on its task.
        assertEquals(40, holder.progressBarZipMid.getProgress());
        assertEquals(View.VISIBLE, holder.progressBarZipMid.getVisibility());

        // Success turns the paused right cell into the start button.
        factory.onDownloadChange(right, StaticFinalNumberUtil.RECVER_ONSUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("启动", cell(row, R.id.fightCellRight, R.id.fightCellButn).getText().toString());
    }

    @Test
    public void aCellDownloadsAndStartsItsGameAndABannerOpensItsLink() throws Exception {
        // the platform creates the download service that the application started
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            // Other started services are taken from the queue and left uncreated.
            if (s.getComponent().getClassName().equals(DownloadService_.class.getName())) {
                Robolectric.buildService(DownloadService_.class, s).create();
            }
        }
        openBattleTab();
        waitForPage("星海冒险联机周", "街机格斗王");
        final int row = rowOf("1001");
        onScreen(row);
        // The first tap starts the download of game 1001; the wait holds until the cell offers to
        // start the game.
        cell(row, R.id.fightCellLeft, R.id.fightCellButn).performClick();
        waitFor("the download", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return cell(row, R.id.fightCellLeft, R.id.fightCellButn).getText().toString().equals("启动");
            }
        });
        // A second tap on the same button launches the emulator activity with the game id and the
        // path of the downloaded file.
        cell(row, R.id.fightCellLeft, R.id.fightCellButn).performClick();
        Intent game = started(EmuActivity.class);
        assertEquals("1001", game.getStringExtra("gameID"));
        assertTrue(game.getStringExtra("romPath").endsWith("download/1001"));

        // The view at position 0 is tapped as the banner; the zone's bean travels as JSON under
        // KEY_FORUM_BEAN, so it is decoded before its fid is read.
        onScreen(0).performClick();
        Intent zone = started(ForumActivity_.class);
        assertEquals(12, JsonMapper.getInstance().fromJson(zone.getStringExtra(ForumActivity.KEY_FORUM_BEAN), ForumBean.class).getFid());
    }

    @Test
    public void battleLinksOpenTheMainScreenOnTheBattleTab() throws Exception {
        IntentDateBean home = new IntentDateBean();
        home.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_FIGHT_HOME);
        IntentDateBean module = new IntentDateBean();
        module.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_MODULE);
        module.setJump_type(StaticFinalNumberUtil.JUMP_TYPE_APP_FIGHT);
        // Two link shapes are checked, a direct battle-home link and a module link whose jump type
        // is the battle tab; both must reach the same tab.
        for (IntentDateBean link : new IntentDateBean[]{home, module}) {
            IntentUtil.getInstance().intentActivity(caller, link);
            MGMainActivity_ main = Robolectric.buildActivity(MGMainActivity_.class,
                    started(MGMainActivity_.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The checked radio button shows which tab the main screen chose from the link.
            assertEquals(R.id.main_tab_fight, main.main_tab_group.getCheckedRadioButtonId());
            // Each pass builds a new main screen, so fight is pointed at this one's tab before
            // waitForPage reads its list.
            fight = shownBattleTab(main);
            waitForPage("星海冒险联机周");
        }
    }
}
