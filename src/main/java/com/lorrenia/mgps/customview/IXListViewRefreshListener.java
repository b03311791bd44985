package com.lorrenia.mgps.customview;

/**
 * Told when the user pulls an XListView2 down to refresh it.
 */
public interface IXListViewRefreshListener {
    void onRefresh();
}
