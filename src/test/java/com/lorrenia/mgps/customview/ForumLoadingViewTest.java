/*
 * Drives ForumLoadingView through its numbered states inside one activity and checks, after each
 * change, which of the progress bar, failure image, message and reload button are shown and what
 * text the message carries. It also checks that clicks on the reload button reach onReloading and
 * clicks on the message reach onEvent. The steps run in one sequence because a message or a forced
 * reload visibility set before a change carries into later calls.
 */
package com.lorrenia.mgps.customview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumLoadingViewTest {

    @Test
    public void eachStateShowsItsPartsAndButtonsReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ForumLoadingView view = new ForumLoadingView(activity);
        activity.setContentView(view);
        View progress = view.findViewById(R.id.forum_loading_progress);
        View img = view.findViewById(R.id.forum_loading_failed_img);
        TextView msg = (TextView) view.findViewById(R.id.forum_loading_failed_msg);
        View reload = view.findViewById(R.id.forum_loading_reload);
        // One-element arrays let the anonymous listener count its calls, since captured locals
        // must be effectively final.
        final int[] reloads = {0};
        final int[] events = {0};
        view.setListener(new ForumLoadingView.ForumLoadingStateListener() {
            @Override
            public void onReloading() {
                reloads[0]++;
            }

            @Override
            public void onEvent(View v) {
                events[0]++;
            }
        });

        // State 1 shows only the progress bar; the message and the reload button are hidden.
        view.change(1);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, msg.getVisibility());
        assertEquals(View.GONE, reload.getVisibility());

        // State 9 swaps the progress bar for its own fixed failure text and shows the reload
        // button.
        view.change(9);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("网络连接失败，请检查网络", msg.getText().toString());
        assertEquals(View.VISIBLE, reload.getVisibility());
        // A click on the reload button must reach onReloading exactly once.
        reload.performClick();
        assertEquals(1, reloads[0]);

        // A message serves the next state only; 16 then falls back to its own.
        view.setFailedMsg("没有更多帖子哦~");
        // State 10 shows the message set just before it, with no reload button; clicking the
        // message goes to onEvent, not onReloading.
        view.change(10);
        assertEquals("没有更多帖子哦~", msg.getText().toString());
        assertEquals(View.GONE, reload.getVisibility());
        msg.performClick();
        assertEquals(1, events[0]);
        view.change(16);
        assertEquals("加载失败", msg.getText().toString());
        assertEquals(View.VISIBLE, reload.getVisibility());

        // The forced visibility overrides the hidden reload button that state 10 showed earlier.
        view.setReloadingVisibility(View.VISIBLE);
        view.change(10);
        assertEquals(View.VISIBLE, reload.getVisibility());
        // After reset, state 4 shows the failure image with its own text and keeps the reload
        // button hidden.
        view.reset();
        view.change(4);
        assertEquals(View.VISIBLE, img.getVisibility());
        assertEquals("暂无数据", msg.getText().toString());
        assertEquals(View.GONE, reload.getVisibility());

        // State 2 hides the whole view, not just its parts, and state 1 makes it visible again.
        view.change(2);
        assertEquals(View.GONE, view.getVisibility());
        view.change(1);
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
