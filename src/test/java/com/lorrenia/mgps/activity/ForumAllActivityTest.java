/*
 * Drives the all-zones screen end to end. openAll starts it through ForumUtil from the caller
 * activity and builds it from the intent that call started. It then waits until the pager holds
 * two groups and the visible group's list has more than two rows. The tests press follow buttons
 * or open a zone, and followedGivenBack presses back and parses the followed zones the screen
 * returns. list and zoneRow read the current fragments and adapter on every call, so they see
 * later changes, and they only work after openAll.
 */
package com.lorrenia.mgps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.dialog.ForumDialog;
import com.lorrenia.mgps.dto.ForumBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * All zones by group (ForumAllActivity with a ForumsFragment a group), opened as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumAllActivityTest extends ForumScreens {

    /**
     * Starting through ForumUtil and then building from started(...) gives the activity the same
     * extras the app would pass, rather than a hand-made intent.
     */
    private ForumAllActivity_ openAll() throws Exception {
        ForumUtil.goForumAllActivity(caller);
        final ForumAllActivity_ all = Robolectric.buildActivity(ForumAllActivity_.class, started(ForumAllActivity_.class)).setup().get();
        waitFor("the groups", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both pages and a populated list are required: until the visible fragment has a
                // view, list returns null, and its adapter may still be empty.
                return all.mPager.getAdapter().getCount() == 2 && list(all) != null && list(all).getAdapter().getCount() > 2;
            }
        });
        return all;
    }

    /** The zone list of the group shown. */
    private static ListView list(ForumAllActivity_ all) {
        // The first fragment with a view and a true user-visible hint is taken as the shown group;
        // with none yet, null is returned.
        for (Fragment page : all.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && page.getUserVisibleHint()) {
                return (ListView) page.getView().findViewById(R.id.forum_posts_list);
            }
        }
        return null;
    }

    /** The row of a zone in the group shown. */
    private static View zoneRow(ForumAllActivity_ all, String name) {
        ListView list = list(all);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so the row reflects current
            // data. If no row matches, null comes back and the caller's findViewById throws a
            // NullPointerException.
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && find(row, name) != null) {
                return row;
            }
        }
        return null;
    }

    private static List<ForumBean> followedGivenBack(ForumAllActivity_ all) {
        // Back press is what sets the result here; the code must be RESULT_CODE_FORUM_ALL_INFO
        // before the followedForums extra is parsed into beans.
        all.onBackPressed();
        assertEquals(ForumAllActivity.RESULT_CODE_FORUM_ALL_INFO, shadowOf(all).getResultCode());
        return ForumUtil.convert2ForumBeanList(shadowOf(all).getResultIntent().getStringExtra("followedForums"));
    }

    @Test
    public void listsTheGroupsAndFollowsAZoneFromAGroup() throws Exception {
        signIn(101);
        final ForumAllActivity_ all = openAll();
        assertEquals("热门专区", all.mPager.getAdapter().getPageTitle(0));
        assertEquals("竞速", all.mPager.getAdapter().getPageTitle(1));
        assertEquals("1关注 · 13帖子", text(zoneRow(all, "星海冒险"), R.id.forum_counts));

        zoneRow(all, "火焰传说").findViewById(R.id.forumFollowBtn).performClick();
        waitFor("followed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "关注成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("已关注", text(zoneRow(all, "火焰传说"), R.id.forumFollowBtn));
        zoneRow(all, "火焰传说").findViewById(R.id.forumFollowBtn).performClick();
        // Unfollowing goes through a confirmation dialog, so its positive button must be clicked
        // before the toast appears; following has no dialog.
        ForumDialog confirm = (ForumDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.forum_dialog_positive).performClick();
        waitFor("unfollowed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "取消关注成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("关注", text(zoneRow(all, "火焰传说"), R.id.forumFollowBtn));
        zoneRow(all, "火焰传说").findViewById(R.id.forumFollowBtn).performClick();
        waitFor("followed again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "关注成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // After follow, unfollow and follow again, the list holds the zone once, with fid 13 and
        // its follow flag set.
        List<ForumBean> followed = followedGivenBack(all);
        assertEquals(1, followed.size());
        assertEquals(13, followed.get(0).getFid());
        assertTrue(followed.get(0).is_follow());
    }

    @Test
    public void aZoneOpenedFromTheGroupsPassesItsFollowBack() throws Exception {
        signIn(101);
        ForumAllActivity_ all = openAll();
        zoneRow(all, "星海冒险").performClick();
        // The row click starts the zone screen for a result; that intent is used both to build the
        // zone screen and as the request given back in receiveResult.
        ShadowActivity.IntentForResult opened = shadowOf(all).getNextStartedActivityForResult();
        final ForumActivity_ zone = loaded(Robolectric.buildActivity(ForumActivity_.class, opened.intent).setup().get());
        assertEquals(12, JsonMapper.getInstance().fromJson(opened.intent.getStringExtra(ForumActivity.KEY_FORUM_BEAN), ForumBean.class).getFid());
        zone.forumFollowBtn.performClick();
        waitFor("followed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "关注成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        zone.findViewById(R.id.back_image).performClick();
        // The two activities are built separately, so the zone's result code and intent are handed
        // to the group screen by hand, as a return would deliver them.
        shadowOf(all).receiveResult(opened.intent, shadowOf(zone).getResultCode(), shadowOf(zone).getResultIntent());
        waitFor("the group's row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The row changes only after the result is processed, so its label is polled
                // rather than read once.
                return "已关注".equals(text(zoneRow(all, "星海冒险"), R.id.forumFollowBtn));
            }
        });
        List<ForumBean> followed = followedGivenBack(all);
        assertEquals(12, followed.get(0).getFid());
    }
}
