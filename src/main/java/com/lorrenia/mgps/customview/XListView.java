package com.lorrenia.mgps.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older pull list: an XListView2 that a screen can also stop from refreshing.
 */
public class XListView extends XListView2 {

    public XListView(Context context) {
        super(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void disablePullRefreash() {
        setPullRefreshEnable(null);
    }
}
