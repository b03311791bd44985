/*
 * Feeds GameTransferBean records into a RecyclerView list of GameTransferListItem rows, each built
 * from mContext. Unlike the history list, each row receives its position, the whole arrys
 * collection and the mSending flag. The row therefore picks its own bean and can show the sending
 * state.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.lorrenia.mgps.customview.GameTransferListItem;
import com.lorrenia.mgps.customview.GameTransferListItem_;
import com.lorrenia.mgps.dto.GameTransferBean;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class GameTransferListAdapter extends RecyclerViewBaseAdapter<GameTransferBean,GameTransferListItem> {
    private static final String TAG = GameTransferListAdapter.class.getSimpleName();
    @RootContext
    Context mContext;

    /**
     * The new flag reaches rows only when they are next bound. Rows already on screen keep the old
     * value until they rebind.
     */
    public void setSending(boolean sending) {
        this.mSending = sending;
    }

    boolean mSending = false;

    @Override
    protected GameTransferListItem onCreateItemView(ViewGroup parent, int viewType) {
        return GameTransferListItem_.build(mContext);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<GameTransferListItem> holder, int position) {


        if (holder instanceof  ViewWrapper) {
            GameTransferListItem item = holder.getView();
            item.bind(position,arrys,mSending);
            Log.d(TAG, "onBindViewHolder: "+position);
        }
    }
}
