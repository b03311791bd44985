package com.lorrenia.mgps.ptr;

import com.lorrenia.mgps.ptr.indicator.PtrIndicator;

/**
 * Told of each step of a pull-to-refresh: reset, prepare (the header starts to show), refresh
 * begin, refresh complete, and every move of the header.
 */
public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
