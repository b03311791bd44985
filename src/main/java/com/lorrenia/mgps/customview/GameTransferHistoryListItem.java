package com.lorrenia.mgps.customview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.mgps.Util.UtilsMy;
import com.lorrenia.mgps.dto.GameTransferBean;

/**
 * A row of the transfer history: name and size. Built by GameTransferHistoryListItem_, which
 * inflates game_transfer_history_item and sets the views.
 */
public class GameTransferHistoryListItem extends LinearLayout {

    TextView name;
    TextView size;

    public GameTransferHistoryListItem(Context context) {
        super(context);
    }

    public void bind(GameTransferBean bean) {
        name.setText(bean.getName());
        size.setText(UtilsMy.FormatFileSize(bean.getSize()));
    }
}
