/*
 * Generated subclass of ForumExtFuncPopWindow that injects its REST client and gives the two
 * annotated methods their threads. deletePost is run on BackgroundExecutor, and deleted is posted
 * to the main looper.
 */
package com.lorrenia.mgps.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorrenia.mgps.rpc.RpcForumClient_;

import org.androidannotations.api.BackgroundExecutor;

public final class ForumExtFuncPopWindow_
    extends ForumExtFuncPopWindow
{

    private Context context_;
    /**
     * The handler is bound to the main looper, so deleted always runs on the UI thread whichever
     * thread calls it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private ForumExtFuncPopWindow_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static ForumExtFuncPopWindow_ getInstance_(Context context) {
        return new ForumExtFuncPopWindow_(context);
    }

    private void init_() {
        // Without this, rpcForumClient would be null when deletePost runs.
        rpcForumClient = new RpcForumClient_(context_);
    }

    @Override
    void deletePost(final int pid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ForumExtFuncPopWindow_.super.deletePost(pid);
                } catch (Throwable e) {
                    // Throwables from the background call go to the thread's default uncaught
                    // handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void deleted(final int pid, final boolean success) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ForumExtFuncPopWindow_.super.deleted(pid, success);
            }

        }
        );
    }
}
