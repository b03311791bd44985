package com.lorrenia.mgps.Util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorrenia.mgps.activity.ForumPostActivity;
import com.lorrenia.mgps.activity.MGMainActivity_;
import com.lorrenia.mgps.activity.ShareWebBackDirectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Links lead to their screens by link type (a zone's link is followed in ForumActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class IntentUtilTest {

    private static IntentDateBean link(int type, String value) {
        IntentDateBean bean = new IntentDateBean();
        bean.setLink_type(type);
        bean.setLink_type_val(value);
        return bean;
    }

    @Test
    public void linksOpenAPostAnInAppPageTheBrowserOrTheHomeTab() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.getInstance().intentActivity(from, link(StaticFinalNumberUtil.LINK_TYPE_APP_COMMUNITY_DETIAL, "21"));
        Intent post = shadowOf(from).getNextStartedActivity();
        assertEquals(ForumPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(21, post.getIntExtra(ForumUtil.KEY_PID, 0));

        IntentUtil.getInstance().intentActivity(from, link(StaticFinalNumberUtil.LINK_TYPE_APP_INNER, "http://h5.example/a.html"));
        Intent page = shadowOf(from).getNextStartedActivity();
        assertEquals(ShareWebBackDirectActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://h5.example/a.html", page.getStringExtra(ForumUtil.KEY_URL));

        IntentUtil.getInstance().intentActivity(from, link(StaticFinalNumberUtil.LINK_TYPE_APP_IE, "http://h5.example/b.html"));
        Intent browser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://h5.example/b.html", browser.getDataString());

        IntentDateBean home = link(StaticFinalNumberUtil.LINK_TYPE_APP_MODULE, null);
        home.setJump_type(StaticFinalNumberUtil.JUMP_TYPE_APP_HOME);
        IntentUtil.getInstance().intentActivity(from, home);
        Intent main = shadowOf(from).getNextStartedActivity();
        assertEquals(MGMainActivity_.class.getName(), main.getComponent().getClassName());
        assertEquals(StaticFinalNumberUtil.mgPapaMainFragment, main.getIntExtra(MGMainActivity_.FIRST_TAB_EXTRA, -1));
    }
}
