/*
 * Runs the "my dynamic" forum screen on top of ForumMyDynamicActivity, filling its preference,
 * forum and account client fields and its views, and splitting its methods between two threads.
 * onCreate installs this instance's notifier around init_ and the base onCreate; the
 * setContentView after it triggers onViewChanged, which binds the views, hooks the back and login
 * clicks and calls afterViews. Network and account work (post pages, profile, user check, login,
 * delete, praise) runs the base method on a background executor. Result and UI methods (post
 * lists, login outcomes, toasts, loading states, adapter refresh) post the base method to the main
 * looper, so a background base method that calls one of them lands back on the UI thread.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.component.video.MyVideoView;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.dto.AccountBean;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.dto.RewardBean;
import com.lorrenia.mgps.pref.PrefDef_;
import com.lorrenia.mgps.ptr.PtrClassicFrameLayout;
import com.lorrenia.mgps.rpc.RpcAccountClient_;
import com.lorrenia.mgps.rpc.RpcForumClient_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForumMyDynamicActivity_
    extends ForumMyDynamicActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Built on the main looper, so posted runnables always run on the UI thread, even when the
     * activity is created elsewhere.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered between this swap and the restore attach to this activity's
        // notifier rather than the one active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // prefDef and both RPC clients are built here, before the base onCreate, so they are ready
        // by the time it runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Until this call returns, every view field is still null, including during the base
        // onCreate.
        setContentView(R.layout.mg_forum_my_dynamic_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each helper is built with this activity as its context, so it lives no longer than the
        // screen needs it.
        prefDef = new PrefDef_(this);
        rpcForumClient = new RpcForumClient_(this);
        rpcAccountClient = new RpcAccountClient_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * HasViews asks for findViewById(int) returning View; the platform's is generic.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static ForumMyDynamicActivity_.IntentBuilder_ intent(Context context) {
        return new ForumMyDynamicActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the layout leaves its field null; only back_image and login are
        // checked.
        back_image = ((ImageView) hasViews.findViewById(R.id.back_image));
        actionbarLayout = ((RelativeLayout) hasViews.findViewById(R.id.actionbarLayout));
        layout_title = ((TextView) hasViews.findViewById(R.id.layout_title));
        forum_posts_list = ((XListView2) hasViews.findViewById(R.id.forum_posts_list));
        videoContainer = ((FrameLayout) hasViews.findViewById(R.id.videoContainer));
        videoLayout = ((RelativeLayout) hasViews.findViewById(R.id.videoLayout));
        video = ((MyVideoView) hasViews.findViewById(R.id.video));
        cover = ((SimpleDraweeView) hasViews.findViewById(R.id.cover));
        play = ((ImageView) hasViews.findViewById(R.id.play));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loadingLayout));
        mPtrFrame = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.mPtrFrame));
        if (back_image != null) {
            back_image.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back_image();
                }

            }
            );
        }
        // The login view is looked up only to attach a click handler; no field keeps it.
        View login = hasViews.findViewById(R.id.login);
        if (login != null) {
            login.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The no-argument login() is called here; the five-argument login below is a
                    // different overload and runs in the background.
                    login();
                }

            }
            );
        }
        // Called last, once every view field above is set and both click handlers are attached.
        afterViews();
    }

    @Override
    void processPostsInfo(final List<ForumBean.ForumPostsBean> posts, final int page) {
        // posts and page are captured as final references; for page 3 the base processPostsInfo
        // later receives the same list object and 3, after the current main-thread work finishes.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                // The ForumMyDynamicActivity_.super form calls the base directly; calling
                // processPostsInfo here would reach this override and post again without end.
                ForumMyDynamicActivity_.super.processPostsInfo(posts, page);
            }

        }
        );
    }

    @Override
    void updateUi() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.updateUi();
            }

        }
        );
    }

    @Override
    void checkUserInfoSuccess(final AccountBean accountBean) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.checkUserInfoSuccess(accountBean);
            }

        }
        );
    }

    @Override
    void checkMessageInfoSuccess(final ForumBean.ForumProfilePostUserInfoBean userInfoBean) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.checkMessageInfoSuccess(userInfoBean);
            }

        }
        );
    }

    @Override
    void checkUserInfoFailed(final int indexFrom) {
        // indexFrom is passed through unchanged, so the base method can tell which caller reported
        // the failure.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.checkUserInfoFailed(indexFrom);
            }

        }
        );
    }

    @Override
    void loginOutSuccess() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.loginOutSuccess();
            }

        }
        );
    }

    @Override
    void showToast(final String msg) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.showToast(msg);
            }

        }
        );
    }

    @Override
    void showLodingDismis() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.showLodingDismis();
            }

        }
        );
    }

    @Override
    void error(final String error_msg) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.error(error_msg);
            }

        }
        );
    }

    @Override
    void loginSuccess(final AccountBean user_info, final RewardBean rewardBean) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.loginSuccess(user_info, rewardBean);
            }

        }
        );
    }

    @Override
    void notifyDeletePost(final int pid, final boolean isDeleteSuccess) {
        // For example, notifyDeletePost(17, true) queues a runnable that later calls the base with
        // pid 17 and true; calls made in a row are delivered in the order they were posted.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.notifyDeletePost(pid, isDeleteSuccess);
            }

        }
        );
    }

    @Override
    void stopXlistRefreshAndLoadMore() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.stopXlistRefreshAndLoadMore();
            }

        }
        );
    }

    @Override
    void notifyAdapter() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.notifyAdapter();
            }

        }
        );
    }

    @Override
    void changeLoadingState(final int extend) {
        // The state value is only forwarded; the base method decides what each value means.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.changeLoadingState(extend);
            }

        }
        );
    }

    @Override
    void showMoreLoading() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.showMoreLoading();
            }

        }
        );
    }

    @Override
    void refreshPraiseChanged(final int curPid) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.refreshPraiseChanged(curPid);
            }

        }
        );
    }

    @Override
    void showDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.showDialog();
            }

        }
        );
    }

    @Override
    void showMessage(final String message) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumMyDynamicActivity_.super.showMessage(message);
            }

        }
        );
    }

    @Override
    void loadForumPostsData(final int page) {
        // Returns before any loading happens; for page 2 the base loadForumPostsData(2) runs on a
        // worker thread, so it must not touch views except through the posted methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumMyDynamicActivity_.super.loadForumPostsData(page);
                } catch (Throwable e) {
                    // Exceptions thrown by the base method on the worker go to the default
                    // uncaught handler rather than being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void pullMyProfileInfo() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumMyDynamicActivity_.super.pullMyProfileInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void checkUserInfo() {
        // The user check runs off the main thread; its result methods, checkUserInfoSuccess and
        // checkUserInfoFailed, are overridden above and post back to the UI thread if the base
        // calls them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumMyDynamicActivity_.super.checkUserInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void tokenHasLodingByOther() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumMyDynamicActivity_.super.tokenHasLodingByOther();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void login(final int type, final String userId, final String name, final int sex, final String userIcon) {
        // All five arguments are captured as final values at call time, so later changes to the
        // caller's variables do not reach the background login.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumMyDynamicActivity_.super.login(type, userId, name, sex, userIcon);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void deletePosts(final Context context, final int pid) {
        // The given context is held by the task until it runs, so it stays reachable until the
        // delete finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumMyDynamicActivity_.super.deletePosts(context, pid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void praisePosts(final int curPid) {
        // curPid is captured here, and refreshPraiseChanged above takes a pid of the same type for
        // the UI update.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumMyDynamicActivity_.super.praisePosts(curPid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ForumMyDynamicActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, ForumMyDynamicActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // An Activity gets the result back under requestCode; any other context has no task,
            // so a new task is requested and no result returns.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

    }

}
