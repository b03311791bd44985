package com.lorrenia.mgps.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.Util.ForumUtil;
import com.lorrenia.mgps.Util.IntentUtil;
import com.lorrenia.mgps.adapter.ForumAdapter;
import com.lorrenia.mgps.dto.ForumBean;

import host.server.StubServer;

import org.androidannotations.api.BackgroundExecutor;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * What the forum screens' tests share: the server stand-in, a caller activity, the network switch,
 * signing in through the sign-in screen, opening a zone as the app does (ForumUtil) and finding its
 * rows.
 */
public abstract class ForumScreens {

    protected StubServer server;
    protected Application app;
    protected Activity caller;
    private NetworkInfo network;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        network = connectivity().getActiveNetworkInfo();
    }

    /** The test's loads end before its server stops, so none of them reaches the next test. */
    @After
    public void stopServer() throws Exception {
        waitForBackground();
        server.stop();
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    protected void setOnline(boolean online) {
        shadowOf(connectivity()).setActiveNetworkInfo(online ? network : null);
    }

    /**
     * Runs the main looper (its clock too) until done holds; requests run on their own threads. The
     * clock goes on at least as fast as real time, so the app's delays pass however slow a check is.
     */
    public static void waitFor(String what, Callable<Boolean> done) throws Exception {
        long last = System.currentTimeMillis();
        long end = last + 15000;
        while (!done.call()) {
            long now = System.currentTimeMillis();
            if (now > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(20, now - last)));
            last = now;
            Thread.sleep(5);
        }
    }

    /** Runs the main looper until no AndroidAnnotations background task runs or waits to run. */
    public static void waitForBackground() throws Exception {
        final ThreadPoolExecutor pool = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
        waitFor("the background tasks", new Callable<Boolean>() {
            private int idle;

            @Override
            public Boolean call() {
                // the looper runs between checks, so a task that a UI step starts is seen
                idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? idle + 1 : 0;
                return idle > 2;
            }
        });
    }

    /** Background tasks finished so far. */
    public static long tasksDone() {
        return ((ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR).getCompletedTaskCount();
    }

    /**
     * Waits, with the main looper stopped, until this many background tasks have finished in all,
     * this many run and none waits.
     */
    public static void waitForTasks(long done, int running) throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) BackgroundExecutor.DEFAULT_EXECUTOR;
        long end = System.currentTimeMillis() + 15000;
        while (pool.getCompletedTaskCount() < done || pool.getActiveCount() != running || !pool.getQueue().isEmpty()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + done + " finished and " + running + " running background tasks");
            }
            Thread.sleep(5);
        }
    }

    /** The last activity started of this class since the last call (all earlier ones are dropped). */
    protected Intent started(Class<?> screen) {
        Intent found = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                found = i;
            }
        }
        assertNotNull(screen.getSimpleName() + " was not opened", found);
        return found;
    }

    protected void signIn(long uid) throws Exception {
        IntentUtil.getInstance().goMyAccountLoginActivity(caller);
        final MyAccountLoginActivity_ login = Robolectric.buildActivity(MyAccountLoginActivity_.class,
                started(MyAccountLoginActivity_.class)).setup().get();
        ((EditText) login.findViewById(R.id.loginUid)).setText(String.valueOf(uid));
        ((EditText) login.findViewById(R.id.loginToken)).setText("token-" + uid);
        login.findViewById(R.id.loginSubmit).performClick();
        waitFor("sign-in", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    protected ForumActivity_ openZone(int fid) throws Exception {
        ForumBean bean = new ForumBean();
        bean.setFid(fid);
        ForumUtil.goForumActivity(caller, bean);
        return loaded(Robolectric.buildActivity(ForumActivity_.class, started(ForumActivity_.class)).setup().get());
    }

    /** The zone once its header and first tab are shown and its loads have ended. */
    protected static ForumActivity_ loaded(final ForumActivity_ zone) throws Exception {
        waitFor("the zone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return zone.loadingView.getVisibility() == View.GONE && zone.adapter.getCount() > 0
                        && zone.forum_name.getText().length() > 0;
            }
        });
        waitForBackground();
        return zone;
    }

    /** Opens a tab by a tap on it in the list's tab row, and waits for its first row. */
    protected static void openTab(final ForumActivity_ zone, String name, final ForumAdapter.ViewType firstRow) throws Exception {
        find(zone.adapter.getView(0, null, zone.listView), name).performClick();
        waitFor("tab " + name, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return zone.adapter.getCount() > 1 && zone.adapter.getItemViewType(1) == firstRow.ordinal();
            }
        });
    }

    /** The view of the first row of this type whose payload has this int field (e.g. pid). */
    protected static View row(ForumActivity_ zone, ForumAdapter.ViewType type, String field, int value) throws Exception {
        for (int i = 0; i < zone.adapter.getCount(); i++) {
            if (zone.adapter.getItemViewType(i) == type.ordinal()) {
                Object item = zone.adapter.getItem(i);
                if (field == null || item.getClass().getField(field).getInt(item) == value) {
                    return zone.adapter.getView(i, null, zone.listView);
                }
            }
        }
        return null;
    }

    /** The row as the list shows it, scrolled to the top of the list. */
    protected static View onScreen(final ForumActivity_ zone, ForumAdapter.ViewType type, String field, int value) throws Exception {
        for (int i = 0; i < zone.adapter.getCount(); i++) {
            Object item = zone.adapter.getItem(i);
            if (zone.adapter.getItemViewType(i) == type.ordinal() && (field == null || item.getClass().getField(field).getInt(item) == value)) {
                final int position = i + zone.listView.getHeaderViewsCount();
                zone.listView.setSelection(position);
                waitFor("row " + position, new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return zone.listView.getFirstVisiblePosition() == position;
                    }
                });
                return zone.listView.getChildAt(0);
            }
        }
        return null;
    }

    /** Whether a row of the list shows this text. */
    protected static boolean shows(ListView list, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, list);
            if (view != null && find(view, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** The visible TextView under root whose text holds this text (after labels like "[精]"), or null. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
