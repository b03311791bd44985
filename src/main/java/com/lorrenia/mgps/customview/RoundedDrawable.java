package com.lorrenia.mgps.customview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A drawable with rounded corners and a border: the roundedimageview library's RoundedDrawable.
 */
public class RoundedDrawable extends com.makeramen.roundedimageview.RoundedDrawable {

    public RoundedDrawable(Bitmap bitmap) {
        super(bitmap);
    }

    /**
     * The drawable as a RoundedDrawable of this class (drawn from its bitmap), or the drawable itself
     * when it can't be drawn to a bitmap.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        Bitmap bitmap = drawableToBitmap(drawable);
        return bitmap != null ? new RoundedDrawable(bitmap) : drawable;
    }
}
