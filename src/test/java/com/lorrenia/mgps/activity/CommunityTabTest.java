/*
 * Drives the launcher activity's community tab through Robolectric and the forum server. Each test
 * launches the app from its own launch intent, taps the community tab, and finds the
 * ForumWelcomeFragment_ among the support fragments. It then reads and taps rows that the
 * fragment's adapter renders. Rows are found by view type: position counts matches of a type down
 * the adapter, and row, count, post, footer and rowOf build on it, rendering each row afresh with
 * getView instead of reading the list's children. The controller, main and tab fields are shared
 * by these helpers and hold values only after openCommunity, which every test calls before
 * touching the tab.
 */
package com.lorrenia.mgps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.AccountUtil_;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.adapter.ForumWelcomeAdapter.ViewBean;
import com.lorrenia.mgps.adapter.ForumWelcomeAdapter.ViewType;
import com.lorrenia.mgps.db.manager.ForumTableManager;
import com.lorrenia.mgps.db.tables.ForumTable;
import com.lorrenia.mgps.dialog.ForumDialog;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.ForumBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The community tab (ForumWelcomeFragment) of the launcher activity, against the forum server
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest extends ForumScreens {

    /**
     * Kept so tests can drive the lifecycle (pause, resume, stop, destroy) of the activity that
     * openCommunity built.
     */
    private ActivityController<MGMainActivity_> controller;
    private MGMainActivity_ main;
    /**
     * Set by openCommunity from the fragment manager; all the row helpers read the adapter and
     * list through it.
     */
    private ForumWelcomeFragment_ tab;

    /** Launches the app as a phone does, taps the community tab and waits for its posts and loads. */
    private ForumWelcomeFragment_ openCommunity() throws Exception {
        // Asks the package manager for the app's own launcher intent, so the activity starts with
        // the same intent a home screen would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume, so the tab bar exists before the click below.
        controller = Robolectric.buildActivity(MGMainActivity_.class, launch).setup();
        main = controller.get();
        main.findViewById(R.id.main_tab_community).performClick();
        // Runs the pending fragment transaction that the tab click posted; without it, the loop
        // below could find no ForumWelcomeFragment_.
        shadowOf(Looper.getMainLooper()).idle();
        // If several fragments match, the last one in the manager's list is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForumWelcomeFragment_) {
                tab = (ForumWelcomeFragment_) f;
            }
        }
        // Home is ready once the loading view is gone and the adapter has at least one post
        // footer, one followed-zone row and the top banner block.
        waitFor("the community home", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab.loadingView.getVisibility() == View.GONE && position(ViewType.POST_FOOTER, 0) >= 0
                        && position(ViewType.MY_FORUM_ITEM, 0) >= 0 && position(ViewType.TOP_BLOCK, 0) >= 0;
            }
        });
        // a load still running (the resume's reload too) may not answer after what the test does
        waitForBackground();
        return tab;
    }

    /** The list position of the n-th row of this type, or -1. */
    private int position(ViewType type, int n) {
        // n is decremented only when the type matches, because && skips n-- otherwise. Example:
        // for types [TOP_BLOCK, POST_FOOTER, MID_BLOCK, POST_FOOTER] and n = 1, i = 1 reads n as 1
        // and lowers it to 0, and i = 3 reads 0 and returns 3.
        for (int i = 0; i < tab.newAdapter.getCount(); i++) {
            if (tab.newAdapter.getItemViewType(i) == type.ordinal() && n-- == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Renders the row with a null convertView, so each call builds a new view from the current
     * adapter data. Callers must know that the row exists; rowOf checks this first.
     */
    private View row(ViewType type, int n) {
        return tab.newAdapter.getView(position(type, n), null, tab.forum_posts_list);
    }

    /**
     * Probes n = 0, 1, 2, … until position gives -1. Example: with two MY_FORUM_ITEM rows, n = 0
     * and 1 are found and n = 2 is not, so the count is 2.
     */
    private int count(ViewType type) {
        int c = 0;
        while (position(type, c) >= 0) {
            c++;
        }
        return c;
    }

    /** The row of this type of the post with this pid. */
    private View post(ViewType type, int pid) throws Exception {
        // Walks the rows of this type in order and returns the first whose item carries the given
        // id.
        for (int n = 0; position(type, n) >= 0; n++) {
            Object item = tab.newAdapter.getItem(position(type, n));
            // Reads the id by reflection as a public int field: footer items name it postId and
            // the other post rows name it pid. A missing field throws NoSuchFieldException out of
            // the test.
            if (item.getClass().getField(type == ViewType.POST_FOOTER ? "postId" : "pid").getInt(item) == pid) {
                return row(type, n);
            }
        }
        // No post with that id among this type's rows.
        return null;
    }

    private View footer(int pid) throws Exception {
        return post(ViewType.POST_FOOTER, pid);
    }

    /**
     * The view is fetched again on every check, so a row rebuilt after a load is seen. A null
     * view, meaning the row does not exist yet, counts as not ready.
     */
    private void waitForText(String what, final Callable<View> view, final String text) throws Exception {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                View v = view.call();
                return v != null && find(v, text) != null;
            }
        });
    }

    /**
     * Returns null while the row is absent instead of calling row with position -1, so waitForText
     * can poll before the data arrives.
     */
    private Callable<View> rowOf(final ViewType type, final int n) {
        return new Callable<View>() {
            @Override
            public View call() {
                return position(type, n) < 0 ? null : row(type, n);
            }
        };
    }

    /** Runs the main looper for a while, long enough for a reload to show. */
    private static void idleFor(long ms) throws Exception {
        // Bounded by wall-clock time. Each pass advances the main looper by 50 ms of its clock,
        // then sleeps 10 ms of real time so background threads can post their results before the
        // next pass.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * The praise count as the footer of the post with this pid shows it.
     */
    private String praises(int pid) throws Exception {
        return text(footer(pid), R.id.forum_post_praise);
    }

    /**
     * Checks before moving, so once the list reports the target as its first visible row, no
     * further setSelection is issued. Otherwise it asks again on each poll until layout catches
     * up.
     */
    private void scrollTo(final int position) throws Exception {
        waitFor("row " + position, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (tab.forum_posts_list.getFirstVisiblePosition() == position) {
                    return true;
                }
                tab.forum_posts_list.setSelection(position);
                return false;
            }
        });
    }

    /**
     * Synthesises a downward drag on the list, all sharing one down time: a press at y = 100, four
     * moves to 100 + 300·i/4 (175, 250, 325, 400) 10 ms apart, then a release at y = 400 at t +
     * 50. This is a 300 px pull from the top, which the list treats as pull-to-refresh.
     */
    private void pull() {
        long t = SystemClock.uptimeMillis();
        tab.forum_posts_list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        for (int i = 1; i <= 4; i++) {
            tab.forum_posts_list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 100 + 300 * i / 4, 0));
        }
        tab.forum_posts_list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    /** Loads the second page of posts with the list's footer, then starts over with how. */
    private void loadMoreThenStartOver(String how, Runnable startOver) throws Exception {
        // Taps the list's load-more footer.
        tab.forum_posts_list.findViewById(R.id.forum_list_footer_content).performClick();
        waitFor("page 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This post is only on page 2; the second test asserts that it is absent right
                // after opening.
                return shows(tab.forum_posts_list, "闲聊 13");
            }
        });
        // Done only after page 2 is on screen, so the start-over has to discard a list longer than
        // the first page.
        startOver.run();
        waitFor("page 1 after " + how, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both parts are needed: the page-2 post gone shows that the list was replaced,
                // and the refresh indicator off shows that the reload has finished.
                return !shows(tab.forum_posts_list, "闲聊 13") && !tab.forum_posts_list.isRefreshing();
            }
        });
    }

    @Test
    public void showsTheHomeFromTheServerThenOfflineFromItsCache() throws Exception {
        // Account 102 follows a zone, so the zone section shows that user's own zones.
        signIn(102);
        openCommunity();
        waitForText("my zones", rowOf(ViewType.MY_FORUM_HEADER, 0), "我的专区");
        // The top banner block is the first adapter row.
        assertEquals(ViewType.TOP_BLOCK.ordinal(), tab.newAdapter.getItemViewType(0));
        // The top block shows two banner images and the ad block below it shows three.
        assertEquals(2, ((ViewGroup) row(ViewType.TOP_BLOCK, 0).findViewById(R.id.blockImages)).getChildCount());
        assertEquals("星海冒险", text(row(ViewType.MY_FORUM_ITEM, 0), R.id.forum_name));
        assertEquals("已关注", text(row(ViewType.MY_FORUM_ITEM, 0), R.id.forumFollowBtn));
        // Signed in as 102, exactly one followed zone is listed.
        assertEquals(1, count(ViewType.MY_FORUM_ITEM));
        waitForText("the ad block", rowOf(ViewType.AD_BLOCK, 0), "精彩推荐");
        assertEquals(3, ((ViewGroup) row(ViewType.AD_BLOCK, 0).findViewById(R.id.blockImages)).getChildCount());
        // the mid block follows the third post
        assertEquals(ViewType.MID_BLOCK.ordinal(), tab.newAdapter.getItemViewType(position(ViewType.POST_FOOTER, 2) + 1));
        assertTrue(shows(tab.forum_posts_list, "第一关通关视频"));
        assertEquals("星海冒险", text(footer(2), R.id.forum_name));
        assertEquals("火焰传说", text(footer(20), R.id.forum_name));

        ((ViewGroup) row(ViewType.TOP_BLOCK, 0).findViewById(R.id.blockImages)).getChildAt(0).performClick();
        assertTrue(started(ForumActivity_.class).getStringExtra(ForumActivity.KEY_FORUM_BEAN).contains("\"fid\":13"));
        // a later page leaves the cached first page as it was
        tab.forum_posts_list.findViewById(R.id.forum_list_footer_content).performClick();
        waitFor("page 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(tab.forum_posts_list, "闲聊 13");
            }
        });
        // Lets the page-2 load and its cache writes finish before the activity is destroyed.
        waitForBackground();

        // A fresh activity opened offline reports the failed connection by toast but still shows
        // the posts, zones and banners from the cache.
        controller.pause().stop().destroy();
        setOnline(false);
        openCommunity();
        assertTrue(ShadowToast.showedToast("网络连接失败，请检查网络设置"));
        assertTrue(shows(tab.forum_posts_list, "第一关通关视频"));
        assertEquals("星海冒险", text(row(ViewType.MY_FORUM_ITEM, 0), R.id.forum_name));
        assertEquals(2, ((ViewGroup) row(ViewType.TOP_BLOCK, 0).findViewById(R.id.blockImages)).getChildCount());
        // The ad block comes back from the cache as one block.
        assertEquals(1, count(ViewType.AD_BLOCK));
    }

    @Test
    public void pullRefreshButtonAndTabTapEachStartOverAfterLoadingMore() throws Exception {
        // Signed out here; the first page must not already contain the page-2 post.
        openCommunity();
        assertFalse(shows(tab.forum_posts_list, "闲聊 13"));
        // Each start-over follows a fresh load-more. A pull, the refresh button and a second tap
        // on the community tab must each bring the list back to page 1.
        loadMoreThenStartOver("a pull", new Runnable() {
            @Override
            public void run() {
                pull();
            }
        });
        loadMoreThenStartOver("the refresh button", new Runnable() {
            @Override
            public void run() {
                tab.refresh.performClick();
            }
        });
        loadMoreThenStartOver("a tap on the tab", new Runnable() {
            @Override
            public void run() {
                main.findViewById(R.id.main_tab_community).performClick();
            }
        });
        // the last page came: no more
        tab.forum_posts_list.findViewById(R.id.forum_list_footer_content).performClick();
        waitFor("page 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(tab.forum_posts_list, "闲聊 13");
            }
        });
        tab.forum_posts_list.findViewById(R.id.forum_list_footer_content).performClick();
        waitFor("page 3", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(tab.forum_posts_list, "新手求带");
            }
        });
        tab.forum_posts_list.findViewById(R.id.forum_list_footer_content).performClick();
        waitFor("no more", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(tab.forum_posts_list, R.id.forum_list_footer_text).equals("没有更多了");
            }
        });
    }

    /** Dates the cached posts this many seconds back. */
    private static long cacheAged(long seconds) {
        // Rewrites the cached welcome-posts entry's time, a string of epoch seconds, to now minus
        // the given seconds. Example: now = 1 000 000 s and seconds = 60 store "999940", which is
        // also returned so callers can compare it later.
        ForumTable posts = ForumTableManager.getInstance().getByType(ForumBean.ForumEvent.ForumWelcomePosts);
        long time = System.currentTimeMillis() / 1000 - seconds;
        posts.setTime(String.valueOf(time));
        ForumTableManager.getInstance().updateByTable(posts);
        return time;
    }

    private static long cacheTime() {
        // The cached welcome-posts time, as the epoch seconds it was stored in.
        return Long.parseLong(ForumTableManager.getInstance().getByType(ForumBean.ForumEvent.ForumWelcomePosts).getTime());
    }

    /** The banners, zones and posts that a refresh brings change the rows on the UI thread only. */
    @Test
    public void aRefreshChangesTheRowsOnTheUiThreadOnly() throws Exception {
        openCommunity();
        // Counted before the click, so the wait below can refer to the tasks this refresh starts.
        long done = tasksDone();
        tab.refresh.performClick();
        // A copy of the rows taken right after the click, before any answer has been applied.
        List<ViewBean> rows = new ArrayList<ViewBean>(tab.listData);
        // After four more background tasks have finished, but before the main looper runs,
        // listData must still equal the copy. Any change at this point would have been made off
        // the UI thread.
        waitForTasks(done + 4, 0);
        assertTrue("rows changed off the UI thread", rows.equals(tab.listData));
        waitForBackground();
        // Once everything is applied, the rows do differ, which shows that the refresh did change
        // them.
        assertFalse(rows.equals(tab.listData));
    }

    /**
     * A reload writes the posts it got to the cache, with their time.
     */
    @Test
    public void reloadsOnResumeOnlyWhenTheCacheIsStale() throws Exception {
        openCommunity();
        // The refresh interval is in milliseconds, hence /1000. Aging the cache 60 s less than the
        // interval keeps it fresh, so the resume must not reload and the stored time stays as
        // written.
        long fresh = cacheAged(ForumUtil.interval4RefreshWelcomeFragment / 1000 - 60);
        controller.pause().resume();
        // Gives a reload that should not happen enough time to show up before the time is checked.
        idleFor(1500);
        assertEquals(fresh, cacheTime());

        // One second past the interval makes the cache stale, so this resume must reload.
        final long stale = cacheAged(ForumUtil.interval4RefreshWelcomeFragment / 1000 + 1);
        controller.pause().resume();
        waitFor("a reload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The reload writes a time near now. That time passes stale + 60 only when the
                // aged entry has been replaced, given that the interval exceeds a minute.
                return cacheTime() > stale + 60;
            }
        });
    }

    @Test
    public void reloadsOnResumeWhenTheLoginChanged() throws Exception {
        openCommunity();
        // Signed out, the zone section is headed with recommendations instead of the user's zones.
        assertEquals("推荐关注", text(row(ViewType.MY_FORUM_HEADER, 0), R.id.myForumTitle));
        controller.pause();
        AccountBean account = new AccountBean();
        account.setUid(102);
        account.setToken("token-102");
        // The account is saved while the activity is paused. The resume must notice that the login
        // changed and reload, even though the cache is fresh.
        AccountUtil_.getInstance_(app).saveAccountData(account, app);
        controller.resume();
        waitForText("my zones", rowOf(ViewType.MY_FORUM_HEADER, 0), "我的专区");
        assertEquals("星海冒险", text(row(ViewType.MY_FORUM_ITEM, 0), R.id.forum_name));

        waitForBackground(); // the signed-in loads end before the logout
        controller.pause();
        // Logging out while paused must likewise bring the recommended zones back on the next
        // resume.
        AccountUtil_.getInstance_(app).accountLoginOut(app);
        controller.resume();
        waitForText("recommended zones", rowOf(ViewType.MY_FORUM_HEADER, 0), "推荐关注");
    }

    @Test
    public void searchAndMyMessagesWhichAskForASignInFirst() throws Exception {
        openCommunity();
        // Search needs no account and opens its hint screen at once.
        tab.search.performClick();
        started(ForumSearchHintActivity.class);

        tab.myProfileMessage.performClick();
        // Signed out, the messages button warns and opens the account centre instead of the
        // messages.
        assertEquals("用户未登录，请先登录", ShadowToast.getTextOfLatestToast());
        started(MyAccountCenterActivity.class);
        // Signing in then goes on to the messages screen the tap asked for.
        signIn(101);
        started(ForumProfileMessageActivity.class);

        // Signed in, a second tap opens messages directly.
        tab.myProfileMessage.performClick();
        started(ForumProfileMessageActivity.class);
    }

    @Test
    public void showsMoreZonesThenOpensAllZonesAndAZone() throws Exception {
        openCommunity();
        assertEquals("推荐关注", text(row(ViewType.MY_FORUM_HEADER, 0), R.id.myForumTitle));
        // Signed out, two recommended zones show. The footer offers one more, and tapping it turns
        // the list into three zone rows plus a view-all footer.
        assertEquals(2, count(ViewType.MY_FORUM_ITEM));
        assertEquals("展开更多（1）", text(row(ViewType.MY_FORUM_FOOTER, 0), R.id.myForumMore));
        row(ViewType.MY_FORUM_FOOTER, 0).findViewById(R.id.myForumMore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, count(ViewType.MY_FORUM_ITEM));
        View all = row(ViewType.MY_FORUM_MORE_FOOTER, 0).findViewById(R.id.myForumMore);
        assertEquals("查看全部专区", ((TextView) all).getText().toString());
        // View-all opens the list of all zones.
        all.performClick();
        started(ForumAllActivity_.class);

        assertEquals("极速赛车", text(row(ViewType.MY_FORUM_ITEM, 2), R.id.forum_name));
        // The third zone row opens its zone page with fid 14 in the bean's JSON.
        row(ViewType.MY_FORUM_ITEM, 2).performClick();
        assertTrue(started(ForumActivity_.class).getStringExtra(ForumActivity.KEY_FORUM_BEAN).contains("\"fid\":14"));
    }

    @Test
    public void followsARecommendedZoneThenUnfollowsItFromMyZones() throws Exception {
        // Account 101 follows nothing at first, so the section starts as recommendations.
        signIn(101);
        openCommunity();
        assertEquals("推荐关注", text(row(ViewType.MY_FORUM_HEADER, 0), R.id.myForumTitle));
        // Following the first recommended zone turns the section into the user's own zones, with
        // that zone marked as followed.
        row(ViewType.MY_FORUM_ITEM, 0).findViewById(R.id.forumFollowBtn).performClick();
        waitFor("followed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "关注成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        waitForText("my zones", rowOf(ViewType.MY_FORUM_HEADER, 0), "我的专区");
        View mine = row(ViewType.MY_FORUM_ITEM, 0);
        assertEquals("星海冒险", text(mine, R.id.forum_name));
        assertEquals("已关注", text(mine, R.id.forumFollowBtn));

        mine.findViewById(R.id.forumFollowBtn).performClick();
        ForumDialog confirm = null;
        // Several dialogs may have been shown; the last ForumDialog among them is taken as the
        // unfollow confirmation.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ForumDialog) {
                confirm = (ForumDialog) dialog;
            }
        }
        // Confirming the unfollow turns the row's button back to follow, locally and before any
        // reload.
        confirm.findViewById(R.id.forum_dialog_positive).performClick();
        waitFor("unfollowed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "取消关注成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("关注", text(row(ViewType.MY_FORUM_ITEM, 0), R.id.forumFollowBtn));
        // the server was told: after a refresh the zones are recommended again
        tab.refresh.performClick();
        waitForText("recommended zones", rowOf(ViewType.MY_FORUM_HEADER, 0), "推荐关注");
    }

    @Test
    public void takesTheFollowedZonesBackFromAZonePage() throws Exception {
        signIn(101);
        openCommunity();
        // The zone is opened for a result. Its intent is replayed into a real ForumActivity_ so
        // that the follow happens on the zone page.
        row(ViewType.MY_FORUM_ITEM, 0).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        ForumActivity_ zone = loaded(Robolectric.buildActivity(ForumActivity_.class, request.intent).setup().get());
        zone.forumFollowBtn.performClick();
        waitFor("followed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "关注成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        zone.onBackPressed();
        // Hands the zone page's result code and intent back to the launcher activity, as the
        // system would on return. The tab must then list the zone under the user's own zones
        // without a reload.
        shadowOf(main).receiveResult(request.intent, shadowOf(zone).getResultCode(), shadowOf(zone).getResultIntent());
        waitForText("my zones", rowOf(ViewType.MY_FORUM_HEADER, 0), "我的专区");
        assertEquals("星海冒险", text(row(ViewType.MY_FORUM_ITEM, 0), R.id.forum_name));
    }

    @Test
    public void praisesAPostButATouristIsAskedToCompleteTheAccount() throws Exception {
        signIn(101);
        openCommunity();
        ((View) footer(3).findViewById(R.id.forum_post_praise).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The count rises at once on the tap. After a refresh it is still 1, so the server kept
        // the praise.
        assertEquals("1", praises(3));
        // Gives the praise request time to reach the server before the refresh reads the posts
        // back.
        idleFor(1500);
        tab.refresh.performClick();
        waitFor("a reload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !tab.forum_posts_list.isRefreshing();
            }
        });
        assertEquals("1", praises(3));

        // Account 104 is signed in as a tourist. Praising post 4 must show the complete-account
        // dialog and leave its count as it was.
        signIn(104);
        ((View) footer(4).findViewById(R.id.forum_post_praise).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the home tab may pop its VIP offer on the sign-in too: the dialog looked for is the one
        // asking to complete the account
        Dialog complete = null;
        // Matches the dialog by its title text, not by its position in the shown list.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View title = dialog.getWindow().getDecorView().findViewById(R.id.dialog_util_title);
            if (title != null && "完善账号".equals(((TextView) title).getText().toString())) {
                complete = dialog;
            }
        }
        assertTrue(complete != null && complete.isShowing());
        assertEquals("1", praises(4));
    }

    @Test
    public void opensAPostAndItsMenu() throws Exception {
        openCommunity();
        // Tapping a post's subject opens the post page with its pid.
        post(ViewType.POST_SUBJECT, 4).performClick();
        assertEquals(4, started(ForumPostActivity.class).getIntExtra(ForumUtil.KEY_PID, 0));

        // The header's extra-functions button opens a popup, and the popup's reply item also opens
        // the post page.
        post(ViewType.POST_HEADER, 4).findViewById(R.id.forumExtFunc).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.forumExtReply).performClick();
        assertEquals(4, started(ForumPostActivity.class).getIntExtra(ForumUtil.KEY_PID, 0));
    }

    @Test
    public void theHostPlaysAPostsVideoOverTheListUntilItsRowLeaves() throws Exception {
        openCommunity();
        // Scrolls until the post's video thumbnail row is the first visible child, so
        // getChildAt(0) below is that row.
        int video = position(ViewType.POST_VIDEO_THUMBNAIL, 0);
        scrollTo(video);
        tab.forum_posts_list.getChildAt(0).findViewById(R.id.cover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The player belongs to the host activity, not to the list: its container becomes visible
        // and is given the post's video path.
        assertEquals(View.VISIBLE, main.videoContainer.getVisibility());
        ShadowVideoView player = shadowOf(main.video);
        assertEquals("http://video.example/12/2.mp4", player.getVideoPath());
        // Firing the prepared callback by hand starts playback.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // The container is moved down to sit over the row: the action bar's bottom plus the row's
        // top within the list. For example, 96 + 40 gives a translationY of 136.
        assertEquals(tab.actionbarLayout.getBottom() + tab.forum_posts_list.getChildAt(0).getTop(),
                (int) main.videoContainer.getTranslationY());

        // Scrolling to the sixth post's footer moves the video row off screen, which hides the
        // container and stops the player.
        scrollTo(position(ViewType.POST_FOOTER, 5));
        assertEquals(View.GONE, main.videoContainer.getVisibility());
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
    }

    @Test
    public void hidesTheAdBlockForGood() throws Exception {
        openCommunity();
        waitForText("the ad block", rowOf(ViewType.AD_BLOCK, 0), "精彩推荐");
        // The hide button asks for confirmation in a dialog. The button with the
        // dialog_button_cancel id is the one that confirms, and the block goes at once.
        row(ViewType.AD_BLOCK, 0).findViewById(R.id.blockHide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("隐藏后将不再显示“精彩推荐”栏目", text(dialog.getWindow().getDecorView(), R.id.dialog_content));
        dialog.findViewById(R.id.dialog_button_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(ViewType.AD_BLOCK));

        // A new activity, after a second of loads, still shows no ad block, so the choice outlives
        // the activity.
        controller.pause().stop().destroy();
        openCommunity();
        idleFor(1000);
        assertEquals(0, count(ViewType.AD_BLOCK));
    }

    @Test
    public void showsTheUnreadCountOnTheTabAfterASignInUntilTheLogout() throws Exception {
        openCommunity();
        final TextView community = (TextView) main.findViewById(R.id.main_tab_community);
        // Signed out, the tab label has no count.
        assertEquals("社区", community.getText().toString());
        signIn(101);
        // After sign-in, the label gains the account's unread count, then loses it again when the
        // account logs out.
        waitFor("the unread count", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return community.getText().toString().equals("社区(3)");
            }
        });
        AccountUtil_.getInstance_(app).accountLoginOut(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("社区", community.getText().toString());
    }
}
