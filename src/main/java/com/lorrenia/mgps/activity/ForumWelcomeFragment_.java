/*
 * Wraps the forum welcome screen fragment so its lifecycle binds views, sets click handlers and
 * listens for a logout broadcast, and so each overridden method runs on a chosen thread. In
 * onCreate, init_ fills preferences, strings and RPC clients and registers this fragment with its
 * own view notifier. onViewCreated then fires onViewChanged, which looks up the views, sets two
 * click handlers and calls afterViews. UI-update methods are posted to a main-looper Handler,
 * while data, network and database methods are handed to BackgroundExecutor and report back
 * through the UI methods. The receiver is held from onCreate to onDestroy, and instances come from
 * builder().
 */
package com.lorrenia.mgps.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.customview.ForumLoadingView;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.ForumData;
import com.lorrenia.mgps.pref.PrefDef_;
import com.lorrenia.mgps.rpc.RpcAccountClient_;
import com.lorrenia.mgps.rpc.RpcClient_;
import com.lorrenia.mgps.rpc.RpcForumClient_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Each override keeps the base behaviour and only adds lifecycle wiring or moves the call to
 * another thread, so the base class holds the logic and this subclass must be the instance
 * actually used.
 */
public final class ForumWelcomeFragment_
    extends ForumWelcomeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: onCreate makes it the current one so the registration in init_ lands
     * here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Filled with the logout action in init_, which runs before the receiver is registered with
     * this filter in onCreate.
     */
    private final IntentFilter intentFilter1_ = new IntentFilter();
    /**
     * Forwards the logout broadcast to the base registerLoginOut. A receiver registered without a
     * Handler gets onReceive on the main thread, so that method may touch views.
     */
    private final BroadcastReceiver registerLoginOutReceiver_ = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            registerLoginOut();
        }

    }
    ;
    /**
     * Root view returned by onCreateView. It is null before that call and after onDestroyView,
     * which is what findViewById reports then.
     */
    private View contentView_;
    /**
     * Bound to the main looper, not to the calling thread, so posts made from BackgroundExecutor
     * workers still reach the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier and keeps the previous one, so
        // registerOnViewChangedListener in init_ attaches here. The last step of onCreate puts the
        // previous one back so other instances are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so the base class already sees its preferences, strings
        // and RPC clients. It calls getActivity, so the fragment must be attached.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered on the activity, not the fragment, so it stays registered until onDestroy
        // unregisters it there.
        getActivity().registerReceiver(registerLoginOutReceiver_, intentFilter1_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null and
        // onViewChanged would store null in every view field.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null view from the base class wins, and only otherwise is the welcome layout
        // inflated. attachToRoot is false because the fragment manager adds the returned view to
        // the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.mg_forum_welcome_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so findViewById returns null once the view is gone, and the
        // fragment holds no view between onDestroyView and a later onCreateView.
        contentView_ = null;
        super.onDestroyView();
    }

    /**
     * Sets the fields the base class relies on from the activity: preferences, the two network
     * error strings and three RPC clients, plus the logout action on the filter. It needs an
     * attached activity, which onCreate provides.
     */
    private void init_(Bundle savedInstanceState) {
        prefDef = new PrefDef_(getActivity());
        // Goes to whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getActivity().getResources();
        netConnectException = resources_.getString(R.string.connect_server_excption);
        netExcption = resources_.getString(R.string.net_excption);
        rpcAccountClient = new RpcAccountClient_(getActivity());
        rpcClient = new RpcClient_(getActivity());
        rpcForumClient = new RpcForumClient_(getActivity());
        intentFilter1_.addAction("com.lorrenia.android.app.mgsim.broadcast.action_login_out");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the base setup is done. It calls onViewChanged with this fragment as
        // HasViews, so the lookups go through findViewById and the contentView_ set in
        // onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Use this instead of the constructor, because only a ForumWelcomeFragment_ has the lifecycle
     * wiring and thread dispatch.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view is looked up again each time a view is created, so after the fragment comes
        // back from the back stack the fields point at the new views. An id missing from the
        // layout leaves its field null.
        profileMessageFlagNoNum = ((TextView) hasViews.findViewById(R.id.profileMessageFlagNoNum));
        back_image = ((ImageView) hasViews.findViewById(R.id.back_image));
        myProfileMessage = ((RelativeLayout) hasViews.findViewById(R.id.myProfileMessage));
        refresh = ((RelativeLayout) hasViews.findViewById(R.id.refresh));
        forum_posts_list = ((XListView2) hasViews.findViewById(R.id.forum_posts_list));
        profileMessageFlag = ((TextView) hasViews.findViewById(R.id.profileMessageFlag));
        refreshImg = ((ImageView) hasViews.findViewById(R.id.refreshImg));
        actionbarLayout = ((RelativeLayout) hasViews.findViewById(R.id.actionbarLayout));
        loadingView = ((ForumLoadingView) hasViews.findViewById(R.id.loadingView));
        // The listener is set only when the view exists. Each listener calls the base method of
        // the same name on the main thread.
        if (myProfileMessage != null) {
            myProfileMessage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    myProfileMessage();
                }

            }
            );
        }
        if (refresh != null) {
            refresh.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    refresh();
                }

            }
            );
        }
        // Called last so afterViews sees every field bound and both listeners set. It runs once
        // per view creation, not once per fragment.
        afterViews();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, and getActivity must still be non-null here.
        getActivity().unregisterReceiver(registerLoginOutReceiver_);
        super.onDestroy();
    }

    /**
     * Each UI method from here on posts the base call to handler_ and returns at once, even on the
     * main thread, so the base code runs on a later loop turn. Posts run in the order they were
     * made: a worker that calls updatePosts and then stopXlistRefreshAndLoadMore reaches the UI in
     * that order.
     */
    @Override
    public void netWorkException() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.netWorkException();
            }

        }
        );
    }

    @Override
    public void notifyDeletePost(final int pid, final boolean isNeedNotify) {
        // pid and isNeedNotify are final so the Runnable can capture them, and the base method
        // receives the values from the moment of the call.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.notifyDeletePost(pid, isNeedNotify);
            }

        }
        );
    }

    @Override
    public void updateRecommandForum(final List<ForumBean> list) {
        // Only the list reference is captured, so changes made to that list before the post runs
        // are visible to the base method.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.updateRecommandForum(list);
            }

        }
        );
    }

    @Override
    void notifyAdapterDataChanged() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.notifyAdapterDataChanged();
            }

        }
        );
    }

    @Override
    public void notifyAdapter() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.notifyAdapter();
            }

        }
        );
    }

    @Override
    public void serverConnectionException() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.serverConnectionException();
            }

        }
        );
    }

    @Override
    public void showToast(final String msg) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.showToast(msg);
            }

        }
        );
    }

    @Override
    public void stopXlistRefreshAndLoadMore() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.stopXlistRefreshAndLoadMore();
            }

        }
        );
    }

    @Override
    public void refreshUnreadMessageCount(final ForumBean.ForumProfilePostUserInfoBean userInfoBean) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.refreshUnreadMessageCount(userInfoBean);
            }

        }
        );
    }

    @Override
    public void updateHotForum(final List<ForumBean> list) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.updateHotForum(list);
            }

        }
        );
    }

    @Override
    public void setXListNoMore() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.setXListNoMore();
            }

        }
        );
    }

    @Override
    public void hidePullLoad() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.hidePullLoad();
            }

        }
        );
    }

    @Override
    public void changeLoadingState(final int state) {
        // state is passed through unchanged, and which values are valid is decided by the base
        // method.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.changeLoadingState(state);
            }

        }
        );
    }

    @Override
    public void stopLoadMore() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.stopLoadMore();
            }

        }
        );
    }

    @Override
    public void updateTopicList(final List<ForumBean.ForumTopicBean> fTopicBean) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.updateTopicList(fTopicBean);
            }

        }
        );
    }

    @Override
    public void showDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.showDialog();
            }

        }
        );
    }

    @Override
    public void showMoreLoading() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.showMoreLoading();
            }

        }
        );
    }

    @Override
    public void updateMyForum(final List<ForumBean> list) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.updateMyForum(list);
            }

        }
        );
    }

    @Override
    public void showMessage(final String msg) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.showMessage(msg);
            }

        }
        );
    }

    @Override
    public void showHideAdBlockDialog(final String msg) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.showHideAdBlockDialog(msg);
            }

        }
        );
    }

    @Override
    public void showPullLoad() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.showPullLoad();
            }

        }
        );
    }

    @Override
    public void updatePosts(final List<ForumBean.ForumPostsBean> postsList, final int page) {
        // postsList and page travel together in one Runnable, so the base method never pairs a
        // page with the list from another call.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumWelcomeFragment_.super.updatePosts(postsList, page);
            }

        }
        );
    }

    @Override
    public void loadSrvData() {
        // The base method runs on a BackgroundExecutor worker with no delay, so it must not touch
        // views directly. Instead it reports back through the main-thread methods above. It shares
        // the serial "loading" with loadDBData, so the cache is read first, as loading() means.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "loading") {


            @Override
            public void execute() {
                try {
                    ForumWelcomeFragment_.super.loadSrvData();
                } catch (Throwable e) {
                    // Any failure in the base method, errors included, is handed to the default
                    // uncaught handler together with the worker thread. It surfaces as an uncaught
                    // crash would, instead of ending inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveWelcomeInfo2Db(final ForumData.ForumForumWelcomeData welcomeData) {
        // Not on the "loading" serial, so nothing here orders the save against loadSrvData or
        // loadDBData.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumWelcomeFragment_.super.saveWelcomeInfo2Db(welcomeData);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doForumFollow(final ForumBean forumBean, final boolean isFollow) {
        // The follow request runs on a worker, so any feedback to the user must come back through
        // the posted UI methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumWelcomeFragment_.super.doForumFollow(forumBean, isFollow);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void pullMyProfileInfo() {
        // Runs off the main thread, and the result reaches the screen only through posted methods
        // such as refreshUnreadMessageCount.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumWelcomeFragment_.super.pullMyProfileInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getWelcomeHeaderData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumWelcomeFragment_.super.getWelcomeHeaderData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getWelcomePostsData(final int page) {
        // Each call starts its own task, so nothing in this method orders two page requests made
        // close together.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumWelcomeFragment_.super.getWelcomePostsData(page);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loadDBData() {
        // Shares the "loading" serial with loadSrvData, so whichever of the two is submitted first
        // finishes before the other starts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "loading") {


            @Override
            public void execute() {
                try {
                    ForumWelcomeFragment_.super.loadDBData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deletePosts(final Context context, final int pid) {
        // context is captured for the worker and used off the main thread by the base method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumWelcomeFragment_.super.deletePosts(context, pid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void praisePosts(final int curPid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumWelcomeFragment_.super.praisePosts(curPid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getWelcomeBannerData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumWelcomeFragment_.super.getWelcomeBannerData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void timeRefreshData() {
        // Each call queues a fresh task, so repeated timed refreshes each do a full run of the
        // base method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumWelcomeFragment_.super.timeRefreshData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void goLuckyEgg() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumWelcomeFragment_.super.goLuckyEgg();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void loadDBForumWelcomePostsData() {
        // Not tied to the "loading" serial, so nothing here orders this read against loadDBData or
        // loadSrvData.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumWelcomeFragment_.super.loadDBForumWelcomePostsData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Its args bundle becomes the fragment's arguments. build returns the base type, but the
     * instance is always a ForumWelcomeFragment_.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ForumWelcomeFragment_.FragmentBuilder_, ForumWelcomeFragment>
    {


        @Override
        public ForumWelcomeFragment build() {
            ForumWelcomeFragment_ fragment_ = new ForumWelcomeFragment_();
            // Set right after construction, before the fragment is attached, so the base class can
            // read the arguments from onCreate onward.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
