package com.lorrenia.mgps.Util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorrenia.mgps.activity.MGMainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home module link, which no screen's data carries (posts, in-app pages and the browser are
 * followed from the home feed in MGPapaMainFragmentNewTest, a zone's link in ForumActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class IntentUtilTest {

    @Test
    public void aHomeModuleLinkOpensTheHomeTab() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentDateBean home = new IntentDateBean();
        home.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_MODULE);
        home.setJump_type(StaticFinalNumberUtil.JUMP_TYPE_APP_HOME);
        IntentUtil.getInstance().intentActivity(from, home);
        Intent main = shadowOf(from).getNextStartedActivity();
        assertEquals(MGMainActivity_.class.getName(), main.getComponent().getClassName());
        assertEquals(StaticFinalNumberUtil.mgPapaMainFragment, main.getIntExtra(MGMainActivity_.FIRST_TAB_EXTRA, -1));
    }
}
