package com.lorrenia.mgps.customview;

import android.content.Context;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.dto.GameTransferBean;

/**
 * A row of the games to transfer: name and size, and the progress while sending. Built by
 * GameTransferListItem_, which inflates game_transfer_list_item and sets the views.
 */
public class GameTransferListItem extends LinearLayout {

    TextView name;
    TextView size;
    TextView progress;

    public GameTransferListItem(Context context) {
        super(context);
    }

    /**
     * Shows the entry at index position of items (in key order).
     */
    public void bind(int position, SparseArray<GameTransferBean> items, boolean sending) {
        GameTransferBean bean = items.valueAt(position);
        name.setText(bean.getName());
        size.setText(UtilsMy.FormatFileSize(bean.getSize()));
        progress.setText(bean.getProgress() + "%");
        progress.setVisibility(sending ? VISIBLE : GONE);
    }
}
