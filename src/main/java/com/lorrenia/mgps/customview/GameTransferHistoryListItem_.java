/*
 * Builds a transfer-history row in code: build creates the item and calls onFinishInflate itself,
 * which inflates the row layout into the item the first time only and then looks up the name and
 * size views that bind fills.
 */
package com.lorrenia.mgps.customview;

import android.content.Context;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;

/**
 * Inflates game_transfer_history_item into the item once and binds its views.
 */
public final class GameTransferHistoryListItem_
    extends GameTransferHistoryListItem
{

    /**
     * Keeps a second onFinishInflate call from inflating the layout again and adding a duplicate
     * set of child views.
     */
    private boolean alreadyInflated_ = false;

    public GameTransferHistoryListItem_(Context context) {
        super(context);
    }

    public static GameTransferHistoryListItem build(Context context) {
        GameTransferHistoryListItem_ instance = new GameTransferHistoryListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.game_transfer_history_item, this);
            onViewChanged_();
        }
        super.onFinishInflate();
    }

    private void onViewChanged_() {
        name = (TextView) findViewById(R.id.name);
        size = (TextView) findViewById(R.id.size);
    }

}
