package com.lorrenia.mgps.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the forum's pop-up menus: focusable, and closed by a tap outside it or by Back.
 */
public class ForumPopupWindow extends PopupWindow {

    protected Context mContext;

    public ForumPopupWindow(Context context) {
        super(context);
        mContext = context;
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is what lets a touch outside close the window on older systems.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * A window of the given size, to be shown over parent by the caller.
     */
    public ForumPopupWindow(Context context, View parent, int width, int height) {
        this(context);
        setWidth(width);
        setHeight(height);
    }
}
