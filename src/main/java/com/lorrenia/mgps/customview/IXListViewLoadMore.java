package com.lorrenia.mgps.customview;

/**
 * Told when an XListView2 wants the next page.
 */
public interface IXListViewLoadMore {
    void onLoadMore();
}
