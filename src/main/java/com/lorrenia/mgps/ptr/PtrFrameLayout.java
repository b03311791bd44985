package com.lorrenia.mgps.ptr;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrenia.mgps.ptr.indicator.PtrIndicator;

/**
 * A pull-to-refresh frame holding a header and one content view: the ultra-ptr library's frame,
 * told of its steps through this package's PtrUIHandler and PtrIndicator. What starts a refresh
 * is its PtrHandler (an XListView2 inside it sets one).
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPtrIndicator(new PtrIndicator());
    }

    /**
     * The library's header animation posts its next step at once after each step and reads the
     * position off the clock; it is stepped once a frame (16 ms) instead, so it also ends on a
     * looper whose clock moves only from one message to the next.
     */
    @Override
    public boolean post(Runnable action) {
        if (action.getClass().getName().startsWith(in.srain.cube.views.ptr.PtrFrameLayout.class.getName() + "$")) {
            return postDelayed(action, 16);
        }
        return super.post(action);
    }

    public void addPtrUIHandler(final PtrUIHandler handler) {
        super.addPtrUIHandler(new in.srain.cube.views.ptr.PtrUIHandler() {
            @Override
            public void onUIReset(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIReset(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshPrepare(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshPrepare(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshBegin(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshComplete(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshComplete(PtrFrameLayout.this);
            }

            @Override
            public void onUIPositionChange(in.srain.cube.views.ptr.PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                           in.srain.cube.views.ptr.indicator.PtrIndicator ptrIndicator) {
                // The frame's indicator is always this package's, set in the constructor.
                handler.onUIPositionChange(PtrFrameLayout.this, isUnderTouch, status, (PtrIndicator) ptrIndicator);
            }
        });
    }
}
