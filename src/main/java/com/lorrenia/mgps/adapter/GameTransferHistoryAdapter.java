/*
 * Feeds GameTransferBean records into a RecyclerView list of GameTransferHistoryListItem rows. The
 * base adapter holds the records in arrys. onCreateItemView builds each row view from mContext,
 * and onBindViewHolder hands that row's bean to the view. mContext must be set before any row is
 * created; the subclass constructor does this.
 */
package com.lorrenia.mgps.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.lorrenia.mgps.customview.GameTransferHistoryListItem;
import com.lorrenia.mgps.customview.GameTransferHistoryListItem_;
import com.lorrenia.mgps.dto.GameTransferBean;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class GameTransferHistoryAdapter extends RecyclerViewBaseAdapter<GameTransferBean,GameTransferHistoryListItem> {

    private static final String TAG = GameTransferHistoryAdapter.class.getSimpleName();
    /**
     * Root context used to build every row view. It is set from the factory argument and can be
     * replaced later by rebind.
     */
    @RootContext
    Context mContext;

    @Override
    protected GameTransferHistoryListItem onCreateItemView(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateItemView: ");
        return GameTransferHistoryListItem_.build(mContext);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<GameTransferHistoryListItem> holder, int position) {
        if (holder instanceof  ViewWrapper) {
            Log.d(TAG, "onBindViewHolder: position"+position);
            GameTransferHistoryListItem item = holder.getView();
            // valueAt reads by index, so position picks the bean at that rank among the stored
            // entries, not one stored under key position.
            GameTransferBean bean = arrys.valueAt(position);
            item.bind(bean);
        }
    }
}
