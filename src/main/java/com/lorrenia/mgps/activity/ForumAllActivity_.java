/*
 * Runs the all-forums screen on top of ForumAllActivity by filling the base class's fields and
 * moving some base methods onto other threads. onCreate installs this instance's view notifier
 * while the base class is created, and the later setContentView fires onViewChanged, which looks
 * up the views, hooks the back button and calls afterViews. UI methods queue the base version on
 * the main looper, and loadFromSrv runs the base version on a worker thread.
 */
package com.lorrenia.mgps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.customview.ForumLoadingView;
import com.lorrenia.mgps.customview.SlidingTabLayout1;
import com.lorrenia.mgps.dto.ForumData.ForumForumGroupData;
import com.lorrenia.mgps.rpc.RpcForumClient_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForumAllActivity_
    extends ForumAllActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper whatever thread builds the activity, so every runnable posted
     * through it runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only while init_ and the base onCreate run, so
        // listeners registered in that window attach to this instance; the earlier notifier is put
        // back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the RPC client field is already set when the base
        // onCreate uses it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only here, after the base onCreate has returned, so every view field is
        // still null during the base onCreate.
        setContentView(R.layout.mg_forum_all_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        rpcForumClient = new RpcForumClient_(this);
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

    /**
     * The builder targets this subclass, so the started screen gets the wiring above and not the
     * bare base class.
     */
    public static ForumAllActivity_.IntentBuilder_ intent(Context context) {
        return new ForumAllActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; only back_image is checked before use.
        back_image = ((ImageView) hasViews.findViewById(R.id.back_image));
        layout_title = ((TextView) hasViews.findViewById(R.id.layout_title));
        mTab = ((SlidingTabLayout1) hasViews.findViewById(R.id.mTab));
        loadingView = ((ForumLoadingView) hasViews.findViewById(R.id.loadingView));
        mPager = ((ViewPager) hasViews.findViewById(R.id.mPager));
        if (back_image != null) {
            back_image.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    back_image();
                }

            }
            );
        }
        // Runs after every field above is assigned, so afterViews can use them.
        afterViews();
    }

    @Override
    void showToast(final String msg) {
        // The call is posted even from the main thread, so the toast appears after the caller
        // returns and after work posted earlier, in posting order.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                // ForumAllActivity_.super reaches the base method; a plain showToast(msg) here
                // would hit this override and post itself again without end.
                ForumAllActivity_.super.showToast(msg);
            }

        }
        );
    }

    @Override
    void updateUi(final List<ForumForumGroupData> datas) {
        // The list reference is captured, not copied, so changes made to it before the runnable
        // runs are seen by the base updateUi.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumAllActivity_.super.updateUi(datas);
            }

        }
        );
    }

    @Override
    void fillData() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumAllActivity_.super.fillData();
            }

        }
        );
    }

    @Override
    void refreshTabCount() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumAllActivity_.super.refreshTabCount();
            }

        }
        );
    }

    @Override
    void changeLoadingState(final int state) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumAllActivity_.super.changeLoadingState(state);
            }

        }
        );
    }

    @Override
    void loadFromSrv() {
        // loadFromSrv returns at once; because of Java dispatch, a call from the base loadFromSrv
        // to an overridden UI method such as updateUi reaches the override above and is posted
        // back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumAllActivity_.super.loadFromSrv();
                } catch (Throwable e) {
                    // Any Throwable, errors included, goes to the process's default uncaught
                    // handler and is not lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ForumAllActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, ForumAllActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // From an Activity the result comes back to its onActivityResult under requestCode;
            // from any other context a new task is requested and no result is delivered.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

    }

}
