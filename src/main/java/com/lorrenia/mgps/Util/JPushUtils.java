/*
 * Wraps JPush setup and a local store of pending pushes. Pushes are saved through
 * saveJPushRecordBean, which keeps one stored row per content string. They are later drained by
 * sendJPush, which shows each row whose time window is open as a custom-layout notification via
 * JPushIntent and deletes rows it has shown or that have expired. Showing a notification also
 * wakes the screen briefly. The other static helpers read the app key and registration id, check
 * tags and set notification builders or limits.
 */
package com.lorrenia.mgps.Util;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.lorrenia.mgps.activity.MGMainActivity_;
import com.lorrenia.mgps.db.manager.JPushRecordTableManager;
import com.lorrenia.mgps.db.tables.JPushRecordTable;
import com.papa.sim.statistic.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JPushUtils {

    private String TAG = "JPushUtils";

    /**
     * Message codes the handler switches on; any other code is only logged as unhandled.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    /**
     * Treats null, empty and whitespace-only strings as empty; "  " trims to length 0 and returns
     * true, while " a " returns false.
     */
    public static boolean isEmpty(String s) {
        if (null == s)
            return true;
        if (s.length() == 0)
            return true;
        if (s.trim().length() == 0)
            return true;
        return false;
    }

    /**
     * 检查Tag合法性
     *
     * @param s
     * @return true：合法，false:非法
     */
    public static boolean isValidTagAndAlias(String s) {
        // Allows only CJK ideographs in the U+4E00–U+9FA5 range, ASCII digits and letters,
        // underscore and hyphen, and {0,} accepts the empty string, so "vip_1" and "" pass but "a
        // b" fails; the pattern is compiled on every call and a null argument makes matcher throw
        // NullPointerException.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    public static final String KEY_APP_KEY = "JPUSH_APPKEY";

    /**
     * Returns the manifest's JPUSH_APPKEY meta-data only when it is exactly 24 characters long; a
     * missing entry, a wrong length or an unknown package name all give null.
     */
    public static String getAppKey(Context context) {
        Bundle metaData = null;
        String appKey = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (null != ai)
                metaData = ai.metaData;
            if (null != metaData) {
                appKey = metaData.getString(KEY_APP_KEY);
                if ((null == appKey) || appKey.length() != 24) {
                    appKey = null;
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
        }

        return appKey;
    }

    /**
     * 设置通知提示方式 - 基础属性
     */
    private void setStyleBasic(Context context) {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.drawable.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声
        // JPush selects this style by id 1; setStyleCustom registers its layout under id 2.
        JPushInterface.setPushNotificationBuilder(1, builder);

    }

    /**
     * 设置通知栏样式 - 定义通知栏Layout
     */
    public static void setStyleCustom(Context context) {
        // Binds the custom layout's icon, title and text view ids, the same ids JPushIntent fills
        // for notifications shown locally.
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context,
                com.lorrenia.android.app.mgsim.R.layout.customer_notitfication_layout,
                com.xpleemoon.library.R.id.icon,
                com.xpleemoon.library.R.id.title,
                com.xpleemoon.library.R.id.text);
        builder.layoutIconDrawable = com.calrarex.gba.aso.R.drawable.icon;
        builder.developerArg0 = "developerArg2";
        // Registered under id 2, apart from the basic style's id 1.
        JPushInterface.setPushNotificationBuilder(2, builder);
    }

    /**
     * 设置通知栏条数
     */
    public static void setLatestNotifactionNumber(Context context, int maxNum) {
        // Any exception from JPush is printed and swallowed, so callers get no sign that setting
        // the limit failed.
        try {
            /**
             * 只显示相应条数的通知
             * @param context 上下文
             * @param num 条数
             */
            JPushInterface.setLatestNotificationNumber(context, maxNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备的注册id
     */
    public static String getRegistrationID(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    private void setTag() {
    }


    /**
     * Only logs: the alias and tag codes each get a debug line, any other code an info line with
     * its value.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    break;

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    public static void sendJPush(Context context) {
        // Each stored record is judged by its window (push_time, push_time + retention_time), both
        // ends exclusive, in milliseconds compared with currentTimeMillis.
        List<JPushRecordTable> jPushRecordTables = JPushRecordTableManager.getInstance().findAll();
        long curTime = System.currentTimeMillis();
        if (jPushRecordTables != null && jPushRecordTables.size() > 0) {
            for (JPushRecordTable jPushRecordTable : jPushRecordTables) {
                // With push_time 1000 and retention 500, now 1200 shows and deletes, now 1600 only
                // deletes, now 900 keeps the row; now exactly 1000 or 1500 matches neither branch,
                // so the row waits for a later call.
                if (curTime > jPushRecordTable.getPush_time() &&
                        curTime < jPushRecordTable.getPush_time() + jPushRecordTable.getRetention_time()) {

                    IntentDateBean intentDateBean = new IntentDateBean();
                    // tpl_type becomes a string by concatenation, so 3 becomes "3".
                    intentDateBean.setTpl_type(jPushRecordTable.getTpl_type() + "");
                    intentDateBean.setLink_type_val(jPushRecordTable.getLink_type_val());
                    intentDateBean.setLink_type(jPushRecordTable.getLink_type());
                    intentDateBean.setCrc_link_type_val(jPushRecordTable.getCrc_link_type_val());
                    intentDateBean.setJump_type(jPushRecordTable.getJump_type());
                    JPushIntent(context, intentDateBean, jPushRecordTable.getTitle(),
                            jPushRecordTable.getContent());
                    // Deleting right after showing means a record is shown at most once.
                    JPushRecordTableManager.getInstance().delete(jPushRecordTable);

                } else if (curTime > jPushRecordTable.getPush_time() +
                        jPushRecordTable.getRetention_time()) {
                    JPushRecordTableManager.getInstance().delete(jPushRecordTable);
                }
            }
        }
    }

    /**
     * 显示推送通知，点击后打开主界面
     */
    public static void JPushIntent(Context context, IntentDateBean intentDateBean,
                                   String title, String message) {
        Intent intent = new Intent(context, MGMainActivity_.class);
        // NEW_TASK lets a non-Activity context start the activity; CLEAR_TOP closes any activities
        // above an existing main activity instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The push's link, jump and template fields travel with the intent under the key
        // "intentDateBean".
        intent.putExtra("intentDateBean", intentDateBean);
        NotificationAdmain nm = new NotificationAdmain(context,
                1);
        // Fills the same layout and view ids as setStyleCustom with the app icon and the given
        // title and message.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                com.lorrenia.android.app.mgsim.R.layout.customer_notitfication_layout);
        remoteViews.setImageViewResource(com.xpleemoon.library.R.id.icon, com.calrarex.gba.aso.R.drawable.icon);
        remoteViews.setTextViewText(com.xpleemoon.library.R.id.title, title);
        remoteViews.setTextViewText(com.xpleemoon.library.R.id.text, message);
        if (intent != null) {
            nm.view_notification(remoteViews, intent, com.calrarex.gba.aso.R.drawable.icon, title);
        }
        // Wakes the screen so the new notification is seen.
        acquireWakeLock(context);
    }

    public static void acquireWakeLock(Context c) {
        PowerManager powerManager = (PowerManager) c.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire; the lock is then released at once,
        // and ON_AFTER_RELEASE keeps the screen lit for a while afterwards.
        PowerManager.WakeLock wLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "");
        // Without reference counting, the single release below frees the lock fully.
        wLock.setReferenceCounted(false);
        wLock.acquire();
        if (wLock != null && wLock.isHeld()) {
            try {
                wLock.release();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public static void openAppByPackageName(Context context, String PackageName) {
        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launcher entry, and then nothing is started.
        Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(PackageName);
        if (mainIntent != null) {
            context.startActivity(mainIntent);
        }
    }

    /**
     * Stores a fresh row with all ten fields copied from the given record, not the caller's
     * object.
     */
    public static void saveJPushRecordBean(JPushRecordTable myJPushRecordTable) {
        List<JPushRecordTable> mJPushRecordTables = JPushRecordTableManager.getInstance().findAll();
        if (mJPushRecordTables == null || mJPushRecordTables.size() == 0) {
            JPushRecordTable jPushRecordTable = new JPushRecordTable();
            jPushRecordTable.setContent(myJPushRecordTable.getContent());
            jPushRecordTable.setTitle(myJPushRecordTable.getTitle());
            jPushRecordTable.setPush_time(myJPushRecordTable.getPush_time());
            jPushRecordTable.setCreate_time(myJPushRecordTable.getCreate_time());
            jPushRecordTable.setRetention_time(myJPushRecordTable.getRetention_time());
            jPushRecordTable.setLink_type(myJPushRecordTable.getLink_type());
            jPushRecordTable.setCrc_link_type_val(myJPushRecordTable.getCrc_link_type_val());
            jPushRecordTable.setTpl_type(myJPushRecordTable.getTpl_type());
            jPushRecordTable.setLink_type_val(myJPushRecordTable.getLink_type_val());
            jPushRecordTable.setJump_type(myJPushRecordTable.getJump_type());
            JPushRecordTableManager.getInstance().saveOrUpdate(jPushRecordTable);
        } else {
            // Any stored row with the same content string is deleted first, so saving the same
            // content twice leaves only the newest copy; rows with other content are kept.
            for (JPushRecordTable jPushRecordTable1 : mJPushRecordTables) {
                if (jPushRecordTable1.getContent().equals(myJPushRecordTable.getContent())) {
                    //记录相同，删除
                    JPushRecordTableManager.getInstance().delete(jPushRecordTable1);
                }
            }
            JPushRecordTable jPushRecordTable = new JPushRecordTable();
            jPushRecordTable.setContent(myJPushRecordTable.getContent());
            jPushRecordTable.setTitle(myJPushRecordTable.getTitle());
            jPushRecordTable.setPush_time(myJPushRecordTable.getPush_time());
            jPushRecordTable.setCreate_time(myJPushRecordTable.getCreate_time());
            jPushRecordTable.setRetention_time(myJPushRecordTable.getRetention_time());
            jPushRecordTable.setLink_type(myJPushRecordTable.getLink_type());
            jPushRecordTable.setCrc_link_type_val(myJPushRecordTable.getCrc_link_type_val());
            jPushRecordTable.setTpl_type(myJPushRecordTable.getTpl_type());
            jPushRecordTable.setLink_type_val(myJPushRecordTable.getLink_type_val());
            jPushRecordTable.setJump_type(myJPushRecordTable.getJump_type());
            JPushRecordTableManager.getInstance().saveOrUpdate(jPushRecordTable);
        }
    }
}
