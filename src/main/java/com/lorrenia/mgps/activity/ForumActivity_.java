/*
 * Extends ForumActivity to bind the forum layout's views and click handlers, read the ExtBean
 * extra, create RpcForumClient_ and RpcOemClient_, and move a set of inherited methods onto the
 * right thread. onCreate installs its own view-change notifier and runs init_ before
 * super.onCreate, so the clients and the extra are set first. It then restores the previous
 * notifier and sets the layout, which calls onViewChanged and, last of all, afterViews. Overrides
 * that post to handler_ run the inherited method later on the main thread, while overrides that
 * call BackgroundExecutor run it off the main thread. IntentBuilder_ starts the screen and can
 * attach an ExtBean.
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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrenia.android.app.component.video.MyVideoView;
import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.customview.ForumLoadingView;
import com.lorrenia.mgps.customview.SlidingTabForumLayout;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.dto.ExtBean;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.ptr.PtrClassicFrameLayout;
import com.lorrenia.mgps.rpc.RpcForumClient_;
import com.lorrenia.mgps.rpc.RpcOemClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForumActivity_
    extends ForumActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Both injectExtras_ and IntentBuilder_.extBean use this key, so the value written when the
     * screen is started is the one read back here.
     */
    public final static String EXT_BEAN_EXTRA = "extBean";
    /**
     * Holds this activity as its view-change listener; every setContentView override fires it
     * after the layout is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread no matter which
     * thread posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current means the registerOnViewChangedListener call in init_ adds
        // this activity to onViewChangedNotifier_ rather than to whatever notifier was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier straight after super.onCreate confines this activity's
        // registration to its own notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here calls notifyViewChanged, which reaches onViewChanged, so every
        // view field stays null until this line runs.
        setContentView(R.layout.mg_forum_forum_activity2);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has arranged to be
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        rpcForumClient = new RpcForumClient_(this);
        rpcOemClient = new RpcOemClient_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the superclass call, so findViewById already sees the new
        // content; the other two setContentView overrides do the same, so views are rebound
        // whenever the content is replaced.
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

    public static ForumActivity_.IntentBuilder_ intent(Context context) {
        return new ForumActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id absent from the current content, so any of these
        // fields can be null and later code has to allow for that.
        cover = ((SimpleDraweeView) hasViews.findViewById(R.id.cover));
        play = ((ImageView) hasViews.findViewById(R.id.play));
        videoContainer = ((FrameLayout) hasViews.findViewById(R.id.videoContainer));
        videoLayout = ((RelativeLayout) hasViews.findViewById(R.id.videoLayout));
        video = ((MyVideoView) hasViews.findViewById(R.id.video));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.loadingLayout));
        layout_title = ((TextView) hasViews.findViewById(R.id.layout_title));
        listView = ((XListView2) hasViews.findViewById(R.id.listView));
        actionbarLayout = ((RelativeLayout) hasViews.findViewById(R.id.actionbarLayout));
        mPtrFrame = ((PtrClassicFrameLayout) hasViews.findViewById(R.id.mPtrFrame));
        refresh = ((RelativeLayout) hasViews.findViewById(R.id.refresh));
        refreshImg = ((ImageView) hasViews.findViewById(R.id.refreshImg));
        forum_post = ((Button) hasViews.findViewById(R.id.forum_post));
        tabHover = ((SlidingTabForumLayout) hasViews.findViewById(R.id.tabHover));
        loadingView = ((ForumLoadingView) hasViews.findViewById(R.id.loadingView));
        bottom = hasViews.findViewById(R.id.bottom);
        // The back view is only needed for its click listener, so it stays a local; each listener
        // below is attached only when its view exists.
        View back = hasViews.findViewById(R.id.back_image);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back_image();
                }

            }
            );
        }
        if (forum_post != null) {
            forum_post.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    forum_post();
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
        // afterViews runs only after all fields and listeners are set, so it can rely on them.
        afterViews();
    }

    private void injectExtras_() {
        // getExtras returns null for an intent without extras; extBean then, as when the key is
        // absent, keeps whatever value it already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXT_BEAN_EXTRA)) {
                // getSerializable returns the stored object, and the cast fails with
                // ClassCastException if something other than an ExtBean was put under this key.
                extBean = ((ExtBean) extras_.getSerializable(EXT_BEAN_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps extBean in step with any intent passed to setIntent.
        injectExtras_();
    }

    @Override
    void processForumInfo(final ForumBean forumBean) {
        // The call returns at once and the inherited method runs later on the main thread, even
        // when the caller is already on it; the parameter is final so the runnable captures its
        // value at call time.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.processForumInfo(forumBean);
            }

        }
        );
    }

    @Override
    void showToast(final String msg) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.showToast(msg);
            }

        }
        );
    }

    @Override
    void stopXlistRefreshAndLoadMore() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.stopXlistRefreshAndLoadMore();
            }

        }
        );
    }

    @Override
    void changeLoadingState(final int state) {
        // As with the other posted methods, when several calls are posted they run in the order
        // they were posted, so a later state wins.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.changeLoadingState(state);
            }

        }
        );
    }

    @Override
    void refreshFollowState(final boolean followed) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.refreshFollowState(followed);
            }

        }
        );
    }

    @Override
    void initTabHover() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.initTabHover();
            }

        }
        );
    }

    @Override
    void relocateHoverTabScroll() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.relocateHoverTabScroll();
            }

        }
        );
    }

    @Override
    void showPullLoad() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.showPullLoad();
            }

        }
        );
    }

    @Override
    void setNoMore() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.setNoMore();
            }

        }
        );
    }

    @Override
    void notifyAdapterDataChanged() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.notifyAdapterDataChanged();
            }

        }
        );
    }

    @Override
    void dismissLodingDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.dismissLodingDialog();
            }

        }
        );
    }

    @Override
    void notifyAdapter() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.notifyAdapter();
            }

        }
        );
    }

    @Override
    void videoScrollStateChanged(final AbsListView view, final int scrollState) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.videoScrollStateChanged(view, scrollState);
            }

        }
        );
    }

    @Override
    void videoScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.videoScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

        }
        );
    }

    @Override
    void showDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.showDialog();
            }

        }
        );
    }

    @Override
    void showMessage(final String message) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.showMessage(message);
            }

        }
        );
    }

    @Override
    void showDialog(final ForumBean.ForumGiftBean data, final int what) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.showDialog(data, what);
            }

        }
        );
    }

    @Override
    void showTopAd() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.showTopAd();
            }

        }
        );
    }

    @Override
    void showSvipDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.showSvipDialog();
            }

        }
        );
    }

    @Override
    void showVipDialog() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumActivity_.super.showVipDialog();
            }

        }
        );
    }

    @Override
    void loadForumPostsData(final DataBean bean, final int page) {
        // Runs the inherited loader off the main thread, so it must not touch views directly; any
        // view work has to go through the main-thread methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumActivity_.super.loadForumPostsData(bean, page);
                } catch (Throwable e) {
                    // A failure is handed to the default uncaught-exception handler for the
                    // executor's current thread, so it is reported rather than lost inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The same background pattern as loadForumPostsData; pid is captured as a final value.
     */
    @Override
    void praisePosts(final int pid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumActivity_.super.praisePosts(pid);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs the follow request in the background; like the other background methods, any view
     * change has to be posted back to the main thread.
     */
    @Override
    void doForumFollow() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumActivity_.super.doForumFollow();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * oemId is captured when the call is made and passed unchanged to the inherited method on the
     * background thread.
     */
    @Override
    void receveCdk(final String oemId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumActivity_.super.receveCdk(oemId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The last of the background methods; a failure is reported through the default handler in the
     * same way.
     */
    @Override
    void getWelcomeZoneData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumActivity_.super.getWelcomeZoneData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds an intent aimed at ForumActivity_; the extBean setter adds the only extra this screen
     * reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ForumActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, ForumActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // An Activity context gets the result back under requestCode. Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from any other context, and no result
            // can be delivered there.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        /**
         * Stores the bean under EXT_BEAN_EXTRA, where injectExtras_ finds it; the builder is
         * returned so calls can be chained.
         */
        public ForumActivity_.IntentBuilder_ extBean(ExtBean extBean) {
            return super.extra(EXT_BEAN_EXTRA, extBean);
        }

    }

}
