/*
 * Extends GameTransferListAdapter so that list changes run on the Android main thread.
 * getInstance_ builds it and copies the context into mContext through init_. Each overridden
 * mutator runs the parent method at once when called on the main looper's thread. Otherwise it
 * posts the call to handler_ and returns before the change is made. setSending is not wrapped, so
 * it takes effect on the calling thread.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.lorrenia.mgps.dto.GameTransferBean;

public final class GameTransferListAdapter_
    extends GameTransferListAdapter
{

    private Context context_;
    /**
     * Runnables posted to this main-looper handler from one thread run in the order they were
     * posted.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private GameTransferListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static GameTransferListAdapter_ getInstance_(Context context) {
        return new GameTransferListAdapter_(context);
    }

    private void init_() {
        mContext = context_;
    }

    /**
     * Runs init_ again so that mContext follows the new context. Later onCreateItemView calls
     * build rows with it.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void removeFromMiddleItem(final int position) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeFromMiddleItem(position);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {

                    GameTransferListAdapter_.super.removeFromMiddleItem(position);
                }

            });
        }
    }

    @Override
    public void addAll(final SparseArray<GameTransferBean> items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addAll(items);
        } else {
            // items is captured by reference. Any changes the caller makes to that collection
            // before the runnable runs are therefore included in what gets added.
            handler_.post(new Runnable() {


                @Override
                public void run() {

                    GameTransferListAdapter_.super.addAll(items);
                }

            });
        }
    }

    @Override
    public void removeItem(final int position) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.removeItem(position);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {

                    GameTransferListAdapter_.super.removeItem(position);
                }

            });
        }
    }

    @Override
    public void clear() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clear();
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {

                    GameTransferListAdapter_.super.clear();
                }

            });
        }
    }

    @Override
    public void addItem(final int position, final GameTransferBean t) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addItem(position, t);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {

                    GameTransferListAdapter_.super.addItem(position, t);
                }

            });
        }
    }

}
