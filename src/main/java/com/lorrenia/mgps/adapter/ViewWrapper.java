/*
 * Holds one item view for a RecyclerView and returns it with its own type.
 */
package com.lorrenia.mgps.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView holder around one item view.
 */
public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {

    private V view;

    public ViewWrapper(V itemView) {
        super(itemView);
        view = itemView;
    }

    /**
     * Typed, so callers need no cast from itemView.
     */
    public V getView() {
        return view;
    }
}
