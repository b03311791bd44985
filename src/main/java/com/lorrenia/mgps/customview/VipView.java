/*
 * Shows a user's level as badge text with the matching background, picked from the VIP and SVIP
 * levels.
 */
package com.lorrenia.mgps.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;

/**
 * A user's VIP badge: "SVIPn" when the SVIP level is above 0, else "VIPn" when the VIP level is,
 * else nothing (the badge is gone).
 */
public class VipView extends TextView {

    public VipView(Context context) {
        this(context, null);
    }

    public VipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // The badge text colour is fixed here; setVipData only changes text, background and
        // visibility.
        setTextColor(getResources().getColor(R.color.forum_common_badge_text));
    }

    public void setVipData(int vipLevel, int svipLevel) {
        // SVIP wins: vip 3 and svip 2 give the SVIP string formatted with 2 and its background;
        // vip 3 and svip 0 give the VIP string with 3.
        if (svipLevel > 0) {
            setText(getResources().getString(R.string.forum_common_svip, svipLevel));
            setBackgroundResource(R.drawable.forum_common_svip_bg);
            setVisibility(VISIBLE);
        } else if (vipLevel > 0) {
            setText(getResources().getString(R.string.forum_common_vip, vipLevel));
            setBackgroundResource(R.drawable.forum_common_vip_bg);
            setVisibility(VISIBLE);
        } else {
            // Zero or negative for both clears the text as well as hiding the view, so no old
            // level stays behind.
            setText("");
            setVisibility(GONE);
        }
    }
}
