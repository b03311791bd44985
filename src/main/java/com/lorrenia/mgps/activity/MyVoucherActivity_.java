/*
 * Adds view binding, click wiring and thread hand-off to MyVoucherActivity. onCreate makes this
 * instance's OnViewChangedNotifier current while init_ registers the screen as a listener and
 * creates the RPC client. It then restores the previous notifier and sets the layout. That
 * setContentView call notifies onViewChanged, which looks up the list, title, top-right text and
 * hot-voucher layout, attaches click handlers and then calls afterViews. loadData runs the
 * inherited load on BackgroundExecutor. The overridden UI methods post their inherited bodies to
 * the main looper, so a caller on any thread reaches them on the UI thread.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.dto.PapayVoucherResultMain;
import com.lorrenia.mgps.dto.ResultMyVoucherBean;
import com.lorrenia.mgps.rpc.RpcPawalletClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyVoucherActivity_
    extends MyVoucherActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: it holds the listeners registered while it is installed, here only
     * this activity, and is told of every content change below.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper whatever thread builds the activity, so every Runnable posted
     * through it runs on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier and returns the one that was current,
        // which must be put back at the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the listener is registered and mRpcAccountClient is
        // assigned before the inherited onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so that registrations made later, by other screens, do
        // not land on this instance's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored; the overridden setContentView then triggers
        // onViewChanged, which binds the views.
        setContentView(R.layout.activity_my_voucher);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ only
        // because onCreate installed it just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mRpcAccountClient = new RpcPawalletClient_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the superclass has inflated the layout, so the lookups in onViewChanged
        // find the new views.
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
     * Entry point for opening this screen: callers chain extras on the returned builder and then
     * start it.
     */
    public static MyVoucherActivity_.IntentBuilder_ intent(Context context) {
        return new MyVoucherActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks the id; the casts assume the layout's view
        // types match.
        listview = ((XListView2) hasViews.findViewById(R.id.listview));
        title_textview = ((TextView) hasViews.findViewById(R.id.title_textview));
        textTopRight = ((TextView) hasViews.findViewById(R.id.textTopRight));
        hotVoucherLayout = ((LinearLayout) hasViews.findViewById(R.id.hotVoucherLayout));
        if (hotVoucherLayout != null) {
            hotVoucherLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    hotVoucherLayout();
                }

            }
            );
        }
        {
            // back_image only needs a click handler, so the view is looked up locally and not kept
            // in a field.
            View view = hasViews.findViewById(R.id.back_image);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        back_image();
                    }

                }
                );
            }
        }
        if (textTopRight != null) {
            textTopRight.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    textTopRight();
                }

            }
            );
        }
        // Runs last, once every view field is assigned and every listener attached; a second
        // setContentView call would run it again.
        afterViews();
    }

    @Override
    void showNoNet() {
        // Always posted, so even a call from the UI thread runs later, after the current message
        // finishes.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyVoucherActivity_.super.showNoNet();
            }

        }
        );
    }

    @Override
    void setGameData(final PapayVoucherResultMain<ResultMyVoucherBean> args) {
        // args is final so the posted Runnable can hand it to the inherited method when it runs.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyVoucherActivity_.super.setGameData(args);
            }

        }
        );
    }

    @Override
    void voucherNumberZero() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyVoucherActivity_.super.voucherNumberZero();
            }

        }
        );
    }

    @Override
    void updateUi() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyVoucherActivity_.super.updateUi();
            }

        }
        );
    }

    @Override
    void updateListFooter() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyVoucherActivity_.super.updateListFooter();
            }

        }
        );
    }

    @Override
    void showLodingFailed() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyVoucherActivity_.super.showLodingFailed();
            }

        }
        );
    }

    @Override
    void noMore() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MyVoucherActivity_.super.noMore();
            }

        }
        );
    }

    @Override
    public void loadData() {
        // The inherited load runs off the UI thread, so its body must reach views only through the
        // posted methods above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MyVoucherActivity_.super.loadData();
                } catch (Throwable e) {
                    // Forwards any failure to the thread's default uncaught-exception handler, so
                    // it does not vanish inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MyVoucherActivity_.IntentBuilder_>
    {


        public IntentBuilder_(Context context) {
            super(context, MyVoucherActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // With an Activity context the result comes back to that activity; otherwise the
            // screen starts in a new task and requestCode goes unused.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

    }

}
