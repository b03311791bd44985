package com.lorrenia.mgps.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter over arrys, whose keys are the items' positions; the rows show the items
 * in key order. Subclasses make the item views and bind them.
 */
public abstract class RecyclerViewBaseAdapter<T, V extends View> extends RecyclerView.Adapter<ViewWrapper<V>> {

    protected SparseArray<T> arrys = new SparseArray<T>();

    @Override
    public int getItemCount() {
        return arrys.size();
    }

    @Override
    public ViewWrapper<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewWrapper<V>(onCreateItemView(parent, viewType));
    }

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    /**
     * Puts t at key position (replacing what was there).
     */
    public void addItem(int position, T t) {
        arrys.put(position, t);
        notifyDataSetChanged();
    }

    public void addAll(SparseArray<T> items) {
        for (int i = 0; i < items.size(); i++) {
            arrys.put(items.keyAt(i), items.valueAt(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the item at key position; the other keys stay.
     */
    public void removeItem(int position) {
        int index = arrys.indexOfKey(position);
        if (index >= 0) {
            arrys.removeAt(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Removes the item at key position and moves the items after it one key down, so the keys
     * stay without a gap.
     */
    public void removeFromMiddleItem(int position) {
        int index = arrys.indexOfKey(position);
        if (index < 0) {
            return;
        }
        SparseArray<T> rest = new SparseArray<T>();
        for (int i = 0; i < arrys.size(); i++) {
            int key = arrys.keyAt(i);
            if (key != position) {
                rest.put(key > position ? key - 1 : key, arrys.valueAt(i));
            }
        }
        arrys = rest;
        notifyItemRemoved(index);
    }

    public void clear() {
        arrys.clear();
        notifyDataSetChanged();
    }
}
