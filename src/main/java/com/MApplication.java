/*
 * Keeps a list of activities that callers register through addActivity, so that exit() can finish
 * all of them at once. attachBaseContext installs MultiDex before onCreate runs. onCreate sets a
 * static flag, sets up the image loader and display utilities, starts the download service and
 * creates the "mgdb" database. It then starts a background thread that launches two battle
 * services, sets up JPush and sends a purchase-info broadcast. Last, it installs the default
 * uncaught-exception handler.
 */
package com;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.lorrenia.android.app.common.db.manager.DBManager;
import com.lorrenia.android.app.common.exception.DefaultExceptionHandler;
import com.lorrenia.android.app.common.servcie.DownloadService_;
import com.lorrenia.android.app.component.album.lib.ImageLoader;
import com.lorrenia.android.app.component.optimizetext.DisplayUtils;
import com.lorrenia.mgps.Util.JPushUtils;
import com.lorrenia.mgps.Util.LogUtil_;
import com.lorrenia.mgps.Util.StaticFinalNumberUtil;
import com.lorrenia.mgps.service.ArenaBattleService_;
import com.lorrenia.mgps.service.NetBattleService_;

import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.EApplication;

@EApplication
public class MApplication extends Application {

    private static final String TAG = MApplication.class.getSimpleName();
    /**
     * Filled by addActivity and walked by exit; this class only ever adds entries.
     */
    private List<Activity> activityList = new LinkedList<Activity>();

    /**
     * Starts as true, and nothing in this class changes it.
     */
    public static boolean isCheckVersion = true;

    public void addActivity(Activity acv) {
        activityList.add(acv);
    }

    /**
     * Calls finish on every registered activity in the order they were added; the process and the
     * started services keep running.
     */
    public void exit() {
        for (Activity acv : activityList) {
            acv.finish();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can be loaded when onCreate first uses them.
        super.attachBaseContext(base);
        // 分包
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
		Log.d(TAG, "method onCreate() called.");
		StaticFinalNumberUtil.ISNEWTIP = false;

        ImageLoader.initialize(this);
        DisplayUtils.init(this);
        // 启动下载服务
        DownloadService_.intent(getApplicationContext()).start();
        DBManager.getInstance(getApplicationContext()).createDB("mgdb");
        // The service starts and the JPush setup run off the main thread, so onCreate can return
        // without waiting for them.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                ArenaBattleService_.intent(getApplicationContext()).start();
                NetBattleService_.intent(getApplicationContext()).start();
                JPushUtils.setLatestNotifactionNumber(getApplicationContext(), 1);
                JPushInterface.setDebugMode(false);
                // A failed JPush init is caught so the thread still goes on to send the broadcast
                // below.
                try {
                    JPushInterface.init(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                sendBroadcast(new Intent("com.lorrenia.android.app.mgsim.broadcast.action_update_user_purchase_info"));
            }
        };
        thread.start();

        // 捕获异常,并捕获到本地
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(getApplicationContext()));
        LogUtil_.logError("applicationcreatFinish time =" + System.currentTimeMillis());
    }

    @Override
    public void onTerminate() {
		Log.d(TAG, "method onTerminate() called.");
        super.onTerminate();
        // Ends the whole process after the framework's own teardown has run.
        System.exit(0);
    }

}
