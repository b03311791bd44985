package com.lorrenia.mgps.adapter;

/**
 * Pager adapters that give an icon resource id for each page index.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    int getCount();
}
