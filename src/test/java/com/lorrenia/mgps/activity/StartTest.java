/*
 * Boots the app under Robolectric and checks startup end to end. The test confirms the application
 * class, the mgdb database file and a DB helper, and the three services started at launch. It also
 * requires the purchase-info broadcast, the launcher activity opening on the home tab, and
 * switching to the community tab.
 */
package com.lorrenia.mgps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.RadioButton;

import com.MApplication;
import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.android.app.common.servcie.DownloadService_;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.service.ArenaBattleService_;
import com.lorrenia.mgps.service.NetBattleService_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsServicesDatabaseAndLauncherTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MApplication);
        assertTrue(app.getDatabasePath("mgdb").exists());
        assertNotNull(DBManager.getInstance(null).getHelper());

        ShadowApplication shadowApp = shadowOf(app);
        Set<String> started = new HashSet<String>();
        Set<String> broadcasts = new HashSet<String>();
        // The broadcast can come from background startup work. The loop polls every 20 ms for up
        // to 5 seconds and stops at the first poll that finds any broadcast, so the purchase-info
        // action must be among those sent by then.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && broadcasts.isEmpty(); ) {
            Thread.sleep(20);
            for (Intent b : shadowApp.getBroadcastIntents()) {
                broadcasts.add(b.getAction());
            }
        }
        // getNextStartedService removes each intent it returns, so the loop drains the queue until
        // it returns null.
        for (Intent i; (i = shadowApp.getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(DownloadService_.class.getName()));
        assertTrue(started.contains(ArenaBattleService_.class.getName()));
        assertTrue(started.contains(NetBattleService_.class.getName()));
        assertTrue(broadcasts.contains("com.lorrenia.android.app.mgsim.broadcast.action_update_user_purchase_info"));

        // Resolving the launch intent through the package manager checks the manifest's launcher
        // entry, not just that the class exists.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MGMainActivity_.class.getName(), launch.getComponent().getClassName());
        MGMainActivity_ main = Robolectric.buildActivity(MGMainActivity_.class, launch).setup().get();
        assertEquals(R.id.main_tab_home, main.main_tab_group.getCheckedRadioButtonId());
        RadioButton community = (RadioButton) main.findViewById(R.id.main_tab_community);
        assertEquals("社区", community.getText().toString());
        // Clicking the radio button must move the group's checked id from home to community.
        community.performClick();
        assertEquals(R.id.main_tab_community, main.main_tab_group.getCheckedRadioButtonId());
    }
}
