/*
 * Drives the voucher list screen under Robolectric. Each test optionally signs in and opens the
 * screen through the app's link routing in open(). It then polls until the list shows the expected
 * number of data rows and footer text. rows() strips header and footer views from the list count,
 * and footer() renders the last adapter position. The tests cover paging from 10 to 12 vouchers, a
 * pull-to-refresh that drops back to the first page, an offline page request that is retried, the
 * empty state with its links, and a reload after an app message change.
 */
package com.lorrenia.mgps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.Util.IntentDateBean;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.listener.AppMsgObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * My vouchers, opened as the app's links open it (IntentUtil, jump type JUMP_TYPE_COUPON),
 * against the wallet server stand-in: user 101 has 12 vouchers, user 102 none.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVoucherActivityTest extends ForumScreens {

    /**
     * Sends a coupon jump through IntentUtil as a module link, then builds and sets up the screen
     * from started(MyVoucherActivity_.class), so the screen comes from the routing call and not
     * from a hand-made intent.
     */
    private MyVoucherActivity_ open() {
        IntentDateBean link = new IntentDateBean();
        link.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_MODULE);
        link.setJump_type(StaticFinalNumberUtil.JUMP_TYPE_COUPON);
        IntentUtil.getInstance().intentActivity(caller, link);
        return Robolectric.buildActivity(MyVoucherActivity_.class, started(MyVoucherActivity_.class)).setup().get();
    }

    /**
     * getCount includes header and footer views, so they are subtracted; with one header and one
     * footer, a count of 12 gives 10 data rows.
     */
    static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Renders the last adapter position fresh, which is the load-more footer as long as the list
     * has a footer.
     */
    static View footer(ListView list) {
        return list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    private static void waitRows(final ListView list, final int rows, final String footerText) throws Exception {
        waitFor(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are checked in the same poll, so a row count reached before the
                // footer text changes does not pass early.
                return rows(list) == rows && text(footer(list), R.id.forum_list_footer_text).equals(footerText);
            }
        });
    }

    /** Pulls the list down past its refresh line and lets go. */
    static void pullDown(View view) {
        // Every event shares down time t, and the event times advance 10 ms per step.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // Eight moves of 50 px each take the finger from y 10 to y 410, and the release at 410
        // matches the last move, so there is no jump on lift.
        for (int i = 1; i <= 8; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, 10 + i * 50, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 410, 0));
    }

    @Test
    public void listsTenVouchersAPageLoadsTheNextAndRefreshStartsOver() throws Exception {
        signIn(101);
        MyVoucherActivity_ screen = open();
        assertEquals("我的代金券", screen.title_textview.getText().toString());
        waitRows(screen.listview, 10, "点击加载更多");
        assertTrue(shows(screen.listview, "有效期至 2030-01-28"));
        assertTrue(shows(screen.listview, "方块工坊 · 满20元可用"));
        // The hot voucher entry stays hidden while the user has vouchers; the empty-state test
        // expects the opposite.
        assertEquals(View.GONE, screen.hotVoucherLayout.getVisibility());

        // The tap goes to the footer's content view, which is the clickable part, and loads the
        // remaining 2 vouchers: 10 + 2 = 12, with the end-of-list text.
        footer(screen.listview).findViewById(R.id.forum_list_footer_content).performClick();
        waitRows(screen.listview, 12, "没有更多了");
        assertTrue(shows(screen.listview, "有效期至 2030-12-28"));

        pullDown(screen.listview);
        waitRows(screen.listview, 10, "点击加载更多");
        // The December expiry appears only on page two, so its absence shows that the refresh
        // replaced the rows instead of appending, and the refresh indicator must have stopped.
        assertTrue(!shows(screen.listview, "有效期至 2030-12-28") && !screen.listview.isRefreshing());
    }

    @Test
    public void aPageThatFailedOfflineIsAskedForAgain() throws Exception {
        signIn(101);
        MyVoucherActivity_ screen = open();
        waitRows(screen.listview, 10, "点击加载更多");

        setOnline(false);
        footer(screen.listview).findViewById(R.id.forum_list_footer_content).performClick();
        // Waits for the failing request to finish, so the check after it does not pass before the
        // failure has been handled.
        waitForBackground();
        // After the failure the footer goes back to the load-more text and still 10 rows show, so
        // the footer can be tapped again.
        waitRows(screen.listview, 10, "点击加载更多");

        setOnline(true);
        footer(screen.listview).findViewById(R.id.forum_list_footer_content).performClick();
        // Reaching 12 rows shows the failed request did not count as a loaded page; the retry asks
        // for the same second page.
        waitRows(screen.listview, 12, "没有更多了");
    }

    @Test
    public void withNoVoucherShowsRecommendedGamesHotVouchersAndTheRules() throws Exception {
        signIn(102);
        final MyVoucherActivity_ screen = open();
        waitFor("the recommended games", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // User 102 has no vouchers, so the two data rows are the recommended games.
                return rows(screen.listview) == 2;
            }
        });
        // In this state position 0 is the header holding the search and message layouts.
        View header = screen.listview.getAdapter().getView(0, null, screen.listview);
        assertEquals(View.VISIBLE, header.findViewById(R.id.searchHeaderLayout).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.messageLayout).getVisibility());
        assertEquals("玩以下游戏可领取代金券", text(header, R.id.messageHeader));
        assertTrue(shows(screen.listview, "星海冒险") && shows(screen.listview, "首充送10元代金券"));

        screen.hotVoucherLayout.performClick();
        // getNextStartedActivity takes the intent off the queue, so the check at 126 sees only the
        // intent started by the rules tap.
        assertEquals(HotVoucherActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        assertEquals("使用规则", screen.textTopRight.getText().toString());
        screen.textTopRight.performClick();
        Intent rules = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareWebBackDirectActivity.class.getName(), rules.getComponent().getClassName());
        // The rules page opens in the web activity with its address passed under
        // ForumUtil.KEY_URL.
        assertEquals("http://h5.example/voucher/rules.html", rules.getStringExtra(ForumUtil.KEY_URL));
    }

    @Test
    public void reloadsWhenTheAppMessageChanges() throws Exception {
        final MyVoucherActivity_ screen = open();
        // Finds the loading view by position, as the second child of the screen layout, so
        // reordering that layout breaks this lookup.
        final View loading = ((android.view.ViewGroup) screen.findViewById(R.id.layout_my_voucher)).getChildAt(1);
        // With no sign-in the first load fails and the reload button of the loading view becomes
        // visible.
        waitFor("the failure (signed out)", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loading.findViewById(R.id.forum_loading_reload).getVisibility() == View.VISIBLE;
            }
        });

        signIn(101);
        // Signing in alone does not reload the list; the app message change notification makes the
        // screen fetch again, after which the loading view is hidden.
        AppMsgObserver.getInst().onAppMsgChange();
        waitRows(screen.listview, 10, "点击加载更多");
        assertEquals(View.GONE, loading.getVisibility());
    }
}
