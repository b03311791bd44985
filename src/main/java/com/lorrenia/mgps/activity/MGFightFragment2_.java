/*
 * Wires MGFightFragment2 for the annotation runtime: it creates the RPC client, inflates
 * mg_fight_layout when the parent gives no view, and binds top_lay and fightListView before
 * running afterViews. The fragment's usual order is needed: onCreate registers this fragment with
 * its notifier, and onViewCreated fires that notifier to bind the views. Five parent methods are
 * moved onto other threads. showLoadingFailed and showMainUi are posted to the main looper.
 * initTopUi, loadWarIndex and showWarData run on BackgroundExecutor, and showWarData runs in its
 * own serial queue.
 */
package com.lorrenia.mgps.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.customview.XListView2;
import com.lorrenia.mgps.dto.WarIndexDataBean;
import com.lorrenia.mgps.rpc.RpcClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MGFightFragment2_
    extends MGFightFragment2
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier holds the fragment as a listener from init_ onward; notifyViewChanged on it
     * calls onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bound to the main looper, so posted Runnables run on the UI thread whichever thread calls
     * showLoadingFailed or showMainUi.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped in so that the registration in init_ lands on
        // this fragment's own notifier. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // There is no view before onCreateView or after onDestroyView, so lookups return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent class is used as is. Only on null is mg_fight_layout
        // inflated, unattached (false), because the fragment manager adds it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.mg_fight_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that findViewById stops reaching into a destroyed view tree.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // rpcClient is set before super.onCreate runs, so the parent's onCreate can already use
        // it.
        rpcClient = new RpcClient_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after super.onViewCreated, when contentView_ is set, so the lookups in
        // onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MGFightFragment2_.FragmentBuilder_ builder() {
        return new MGFightFragment2_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned before afterViews runs, so afterViews can use them.
        top_lay = ((RelativeLayout) hasViews.findViewById(R.id.top_lay));
        fightListView = ((XListView2) hasViews.findViewById(R.id.fightListView));
        afterViews();
    }

    @Override
    void showLoadingFailed() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                // The parent's own body runs here; the override only moves it onto the main
                // thread.
                MGFightFragment2_.super.showLoadingFailed();
            }

        }
        );
    }

    @Override
    void showMainUi() {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                MGFightFragment2_.super.showMainUi();
            }

        }
        );
    }

    @Override
    void initTopUi() {
        // Unlike showWarData, this task has no serial name, so it may run alongside other
        // background tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MGFightFragment2_.super.initTopUi();
                } catch (Throwable e) {
                    // Errors thrown on the background thread go to the default uncaught-exception
                    // handler rather than being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void loadWarIndex() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MGFightFragment2_.super.loadWarIndex();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void showWarData(final WarIndexDataBean warIndexDataBean) {
        // The serial name "warData" queues these calls, so one showWarData finishes before the
        // next starts. The bean is final so that the task can capture it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "warData") {


            @Override
            public void execute() {
                try {
                    MGFightFragment2_.super.showWarData(warIndexDataBean);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MGFightFragment2_.FragmentBuilder_, MGFightFragment2>
    {


        @Override
        public MGFightFragment2 build() {
            MGFightFragment2_ fragment_ = new MGFightFragment2_();
            // The arguments collected by the builder become the fragment's arguments before it is
            // returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
