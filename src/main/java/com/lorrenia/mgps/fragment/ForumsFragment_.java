/*
 * Extends ForumsFragment to wire it up. In onCreate, it registers itself with a view-change
 * notifier and builds the forum RPC client; onCreateView keeps the inflated view. onViewCreated
 * then fires the notifier, so onViewChanged binds the post list and loading view before calling
 * afterViews. notifyAdapter, changeLoadingState and showToast are re-posted to the main thread,
 * while doForumFollow runs on a background executor.
 */
package com.lorrenia.mgps.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.customview.ForumLoadingView;
import com.lorrenia.mgps.customview.XListView;
import com.lorrenia.mgps.dto.ForumBean;
import com.lorrenia.mgps.rpc.RpcForumClient_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForumsFragment_
    extends ForumsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so registrations made
        // then reach this fragment's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no view, so lookups return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the base class returns no view, the fragment inflates mg_forum_all_fragment itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.mg_forum_all_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that findViewById stops returning views from the destroyed
        // hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        rpcForumClient = new RpcForumClient_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        forum_posts_list = ((XListView) hasViews.findViewById(R.id.forum_posts_list));
        loadingView = ((ForumLoadingView) hasViews.findViewById(R.id.loadingView));
        // afterViews runs only after both fields are bound, so it can use them.
        afterViews();
    }

    @Override
    void notifyAdapter() {
        // Posting to the main looper lets callers on any thread touch views; the update runs
        // later, not before this method returns.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumsFragment_.super.notifyAdapter();
            }

        }
        );
    }

    @Override
    void changeLoadingState(final int state) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumsFragment_.super.changeLoadingState(state);
            }

        }
        );
    }

    @Override
    void showToast(final String msg) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumsFragment_.super.showToast(msg);
            }

        }
        );
    }

    @Override
    void doForumFollow(final ForumBean forumBean) {
        // The follow request runs off the main thread with no delay, so the caller returns at
        // once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumsFragment_.super.doForumFollow(forumBean);
                } catch (Throwable e) {
                    // Any throwable is handed to the default uncaught-exception handler, as an
                    // uncaught error on this thread would be.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
