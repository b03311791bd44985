/*
 * Extends GameTransferHistoryAdapter so that every list change runs on the Android main thread.
 * The getInstance_ factory is the only constructor path, and it copies the given context into
 * mContext through init_. Each of the five overridden mutators checks whether the caller is on the
 * main looper's thread. If it is, the parent method runs at once. Otherwise the call is posted to
 * handler_ and the method returns before the change happens.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.lorrenia.mgps.dto.GameTransferBean;

public final class GameTransferHistoryAdapter_
    extends GameTransferHistoryAdapter
{

    private Context context_;
    /**
     * This handler is bound to the main looper, so posted runnables run on the UI thread in
     * posting order. A remove posted after an add from the same background thread therefore sees
     * the added item.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private GameTransferHistoryAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static GameTransferHistoryAdapter_ getInstance_(Context context) {
        return new GameTransferHistoryAdapter_(context);
    }

    private void init_() {
        mContext = context_;
    }

    /**
     * Swaps the context used for row views by running init_ again. Rows already built keep the
     * context they were created with.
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
            // The captured position is applied to the list as it stands when the runnable runs.
            // That list may differ if other changes land first.
            handler_.post(new Runnable() {


                @Override
                public void run() {

                    GameTransferHistoryAdapter_.super.removeFromMiddleItem(position);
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

                    GameTransferHistoryAdapter_.super.removeItem(position);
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

                    GameTransferHistoryAdapter_.super.addItem(position, t);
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

                    GameTransferHistoryAdapter_.super.clear();
                }

            });
        }
    }

    @Override
    public void addAll(final SparseArray<GameTransferBean> items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.addAll(items);
        } else {
            handler_.post(new Runnable() {


                @Override
                public void run() {

                    GameTransferHistoryAdapter_.super.addAll(items);
                }

            });
        }
    }

}
