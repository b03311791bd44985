/*
 * Opens MGMiniDetialActivity_ from its generated intent builder, using the link from
 * MGMiniDetailActivityTest.link. It checks sharing through a platform list dialog and a back
 * action whose result depends on whether the activity is the root of its task.
 */
package com.lorrenia.mgps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * The game detail's other version (MGMiniDetialActivity), opened by its intent builder with a
 * link as the first screen of its task: it shares the game and goes back to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MGMiniDetialActivityTest extends ForumScreens {

    private MGMiniDetialActivity_ open() throws Exception {
        // Built directly with app as context. open waits only for instalButtomButn and does not
        // wait for background loads.
        Intent intent = MGMiniDetialActivity_.intent(app).intentdate(MGMiniDetailActivityTest.link("1001", null)).get();
        final MGMiniDetialActivity_ detail = Robolectric.buildActivity(MGMiniDetialActivity_.class, intent).setup().get();
        waitFor("the detail", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.instalButtomButn.getVisibility() == View.VISIBLE;
            }
        });
        return detail;
    }

    @Test
    public void theGameIsSharedToThePlatformPicked() throws Exception {
        MGMiniDetialActivity_ detail = open();
        assertEquals("星海冒险", detail.appName.getText().toString());
        assertEquals("分享者：小明", detail.shareUser.getText().toString());
        assertEquals(View.VISIBLE, detail.shareLayout.getVisibility());
        detail.shareBtn.performClick();
        waitFor("the platforms", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
        // The platform at index 2 of the dialog's list is picked through clickOnItem. Success is
        // judged only by the toast text.
        assertEquals("微信好友", platforms.getListView().getAdapter().getItem(2).toString());
        shadowOf(platforms).clickOnItem(2);
        waitFor("shared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "分享成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void backGoesToTheMainScreenOnlyFromTheTaskRoot() throws Exception {
        MGMiniDetialActivity_ root = open();
        // At the task root, loding_back starts MGMainActivity_ with exactly NEW_TASK and
        // CLEAR_TOP, no other flags, and finishes.
        root.findViewById(com.lorrenia.android.app.mgsim.R.id.loding_back).performClick();
        Intent main = started(MGMainActivity_.class);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(root.isFinishing());

        MGMiniDetialActivity_ above = open();
        // setIsTaskRoot(false) makes this instance look like it sits above another activity. A
        // back key then finishes it and starts nothing, as the empty started-activity queue shows.
        shadowOf(above).setIsTaskRoot(false);
        above.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(above.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
