/*
 * An ImageView that passes all three standard constructors straight to ImageView and adds no
 * drawing or behaviour of its own, so it shows images exactly as ImageView does.
 */
package com.lorrenia.android.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view for round icons.
 */
public class RoundImageView extends ImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
