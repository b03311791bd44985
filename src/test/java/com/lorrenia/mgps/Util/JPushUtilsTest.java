/*
 * Covers pushes from storage to screen. saveJPushRecordBean stores records in JPushRecordTable.
 * sendJPush shows those whose window covers the current time as a notification built from a custom
 * layout, and removes what it showed along with expired records. The notification's content intent
 * starts MGMainActivity_ with an IntentDateBean, which the main screen follows to the linked
 * screen, both on first start and when a new intent reaches it while it is open.
 */
package com.lorrenia.mgps.Util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrenia.android.app.common.utils.JsonMapper;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.activity.ForumActivity;
import com.lorrenia.mgps.activity.ForumActivity_;
import com.lorrenia.mgps.activity.MGMainActivity_;
import com.lorrenia.mgps.activity.MGMiniDetailActivity_;
import com.lorrenia.mgps.db.manager.JPushRecordTableManager;
import com.lorrenia.mgps.db.tables.JPushRecordTable;
import com.lorrenia.mgps.dto.ForumBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Pushes kept in the JPushRecordTable until their window opens, shown as the custom notification
 * that opens the main screen, which follows the push's link.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushUtilsTest {

    /**
     * One hour in milliseconds, also used as each record's retention time.
     */
    private static final long HOUR = 3600 * 1000L;

    /**
     * Every record gets the same one-hour retention, a create time equal to its push time and crc
     * link value "1001", so records differ only in content, time and link. The title is the
     * content with a prefix, so title and text can be told apart in the view.
     */
    private static JPushRecordTable push(String content, long pushTime, int linkType, String linkValue) {
        JPushRecordTable record = new JPushRecordTable();
        record.setTitle("标题 " + content);
        record.setContent(content);
        record.setPush_time(pushTime);
        record.setRetention_time(HOUR);
        record.setCreate_time(pushTime);
        record.setLink_type(linkType);
        record.setLink_type_val(linkValue);
        record.setCrc_link_type_val("1001");
        return record;
    }

    /**
     * Reads the IntentDateBean that notification intents carry under the "intentDateBean" key.
     */
    private static IntentDateBean beanOf(Intent intent) {
        return (IntentDateBean) intent.getSerializableExtra("intentDateBean");
    }

    @Test
    public void pushIsStoredOnceShownInItsWindowAndDroppedWhenExpired() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // With one hour of retention, a push at now−2h closed at now−1h, so "过期" is expired. The
        // second "圈子", at now−60s, is inside its window, and "明天", at now+1h, has not opened.
        JPushUtils.saveJPushRecordBean(push("过期", now - 2 * HOUR, StaticFinalNumberUtil.LINK_TYPE_APP_DETIAL, null));
        JPushUtils.saveJPushRecordBean(push("圈子", now - 2 * HOUR, StaticFinalNumberUtil.LINK_TYPE_APP_DETIAL, null));
        // the same content again replaces the stored one
        JPushUtils.saveJPushRecordBean(push("圈子", now - 60000, StaticFinalNumberUtil.LINK_TYPE_APP_COMMUNITY_FID, "3"));
        // The first "圈子" row was replaced, which leaves 3 rows.
        JPushUtils.saveJPushRecordBean(push("明天", now + HOUR, StaticFinalNumberUtil.LINK_TYPE_APP_DETIAL, null));
        assertEquals(3, JPushRecordTableManager.getInstance().findAll().size());

        JPushUtils.sendJPush(app);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Only the replacing "圈子" record is shown, and its link type and value, not those of the
        // record it replaced, must reach the intent.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(R.layout.customer_notitfication_layout, notification.contentView.getLayoutId());
        // Inflating the RemoteViews into a throwaway parent lets the test read the title and text
        // views by the library's R ids.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("标题 圈子", ((TextView) view.findViewById(com.xpleemoon.library.R.id.title)).getText().toString());
        assertEquals("圈子", ((TextView) view.findViewById(com.xpleemoon.library.R.id.text)).getText().toString());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MGMainActivity_.class.getName(), open.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, open.getFlags());
        IntentDateBean bean = beanOf(open);
        assertEquals(StaticFinalNumberUtil.LINK_TYPE_APP_COMMUNITY_FID, bean.getLink_type());
        assertEquals("3", bean.getLink_type_val());

        // shown and expired ones are gone, the coming one waits
        List<JPushRecordTable> left = JPushRecordTableManager.getInstance().findAll();
        assertEquals(1, left.size());
        assertEquals("明天", left.get(0).getContent());
    }

    @Test
    public void notificationOpensTheScreenOfItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        IntentDateBean zone = new IntentDateBean();
        zone.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_COMMUNITY_FID);
        zone.setLink_type_val("3");
        // Posts a notification for the given bean, title and text directly, without a stored
        // record.
        JPushUtils.JPushIntent(app, zone, "圈子", "新帖");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();

        // setup() runs the main screen's lifecycle with the notification's intent, and the screen
        // is expected to start ForumActivity_ at once. The ForumBean arrives as JSON, and its fid
        // is the link value "3" read as an int.
        ActivityController<MGMainActivity_> controller = Robolectric.buildActivity(MGMainActivity_.class, open).setup();
        MGMainActivity_ main = controller.get();
        Intent forum = shadowOf(main).getNextStartedActivity();
        assertEquals(ForumActivity_.class.getName(), forum.getComponent().getClassName());
        assertEquals(3, JsonMapper.getInstance().fromJson(forum.getStringExtra(ForumActivity.KEY_FORUM_BEAN), ForumBean.class).getFid());

        // the main screen already open: a push to a game's detail comes as a new intent
        IntentDateBean game = new IntentDateBean();
        game.setLink_type(StaticFinalNumberUtil.LINK_TYPE_APP_DETIAL);
        game.setCrc_link_type_val("1001");
        // newIntent delivers the intent to the running activity. The detail screen receives the
        // bean under "intentdate", not "intentDateBean", with the crc link value kept.
        controller.newIntent(new Intent(app, MGMainActivity_.class).putExtra("intentDateBean", game));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MGMiniDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", ((IntentDateBean) detail.getSerializableExtra("intentdate")).getCrc_link_type_val());
    }
}
