/*
 * Builds an XListView2 over three rows, with load-more and refresh listeners that only count their
 * calls. Flings, footer clicks and synthetic drags then check two things: a load-more request is
 * made once until stopLoadMore, and never while the footer is hidden; a pull refreshes only past a
 * threshold, and only once until stopRefresh. The main looper is idled after setup and after each
 * fling so that posted work runs before the counters are read.
 */
package com.lorrenia.mgps.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XListView2Test {

    private XListView2 list;
    /**
     * The counters are one-element arrays so the anonymous listeners made in setUp can change
     * them. JUnit makes a new instance for each test, so both start at zero.
     */
    private final int[] loads = {0};
    private final int[] refreshes = {0};

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new XListView2(activity);
        list.setPullLoadEnable(new IXListViewLoadMore() {
            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        list.setPullRefreshEnable(new IXListViewRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }
        });
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        activity.setContentView(list);
        // Runs the posted layout and callbacks so the footer and header exist and the list has a
        // size before a test touches them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsMoreOnceAtATimeAndNotWhileHidden() {
        View footer = list.findViewById(R.id.forum_list_footer_content);
        TextView text = (TextView) footer.findViewById(R.id.forum_list_footer_text);

        // The click and the fling are two triggers but make only one request, because the second
        // comes while loading is under way; the footer text switches to its loading text.
        footer.performClick();
        fling();
        assertEquals(1, loads[0]);
        assertEquals("正在加载…", text.getText().toString());

        // Scrolling near the end asks again once the last page has arrived.
        list.stopLoadMore();
        fling();
        assertEquals(2, loads[0]);

        list.stopLoadMore();
        // Once the footer is hidden it is GONE and a fling no longer asks for more, so the count
        // stays at two.
        list.hidePullLoad();
        assertEquals(View.GONE, footer.getVisibility());
        fling();
        assertEquals(2, loads[0]);
    }

    @Test
    public void pullPastTheLineRefreshesUntilStopped() {
        // A pull of 40 pixels stays short of the refresh line, so nothing starts.
        drag(100, 140);
        assertEquals(0, refreshes[0]);
        assertFalse(list.isRefreshing());

        // A pull of 300 pixels passes the line. A second pull while refreshing does not call
        // onRefresh again.
        drag(100, 400);
        assertEquals(1, refreshes[0]);
        assertTrue(list.isRefreshing());
        drag(100, 400);
        assertEquals(1, refreshes[0]);

        list.stopRefresh();
        assertFalse(list.isRefreshing());
        // Stopping also resets the list's top padding to zero.
        assertEquals(0, list.getPaddingTop());

        // The refresh button's spinner: refreshing, without asking for data.
        list.showHeaderLoading();
        assertTrue(list.isRefreshing());
        assertEquals(1, refreshes[0]);
    }

    private void fling() {
        // Flings toward the end of the three rows. Idling the looper lets the scroll, and any load
        // request it posts, run before the count is checked.
        list.fling(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Sends DOWN at fromY, then four evenly spaced MOVEs 10 ms apart, then UP at toY, all at x
        // 50; for 100 to 400 the moves land at 175, 250, 325 and 400.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 4, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
