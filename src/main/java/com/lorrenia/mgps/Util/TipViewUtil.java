/*
 * Builds small tag backgrounds from a hex color string: either a tinted copy of a bundled drawable
 * or a rounded outline drawn in code, both falling back to #8dbbec.
 */
package com.lorrenia.mgps.Util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.lorrenia.android.app.common.utils.SystemInfoUtils;
import com.lorrenia.android.app.mgsim.R;

public class TipViewUtil {

    public static Drawable getDrawableUseColor(Context context, String color) {

        // mutate() gives this Drawable its own state, so the color filter does not tint other uses
        // of the same resource.
        Drawable dwb = context.getResources().getDrawable(R.drawable.tip_drawable).mutate();

        // Only a 7-character string containing a '#', such as "#ff8800", is applied; an 8-digit
        // alpha form like "#80ff8800" gets the default.
        if (color.length() == 7 && color.contains("#")) {
            dwb.setColorFilter(new LightingColorFilter(Color.parseColor(color), Color.parseColor(color)));
        } else {
            dwb.setColorFilter(new LightingColorFilter(Color.parseColor("#8dbbec"), Color.parseColor("#8dbbec")));
        }

        return dwb;
    }


    public static Drawable getDrawableUseColorStroke(Context context, String color, int textNumber) {

        String str;
        if (StringUtils.isEmpty(color)) {
            str = "#8dbbec";
        } else {
            str = color;
        }

        // Width is 65 raw pixels per character while height is scaled by density: textNumber 3 at
        // density 2 gives 195 by 32 pixels.
        int width= 65*textNumber;
        int height=16;

        ShapeDrawable mDrawablePlain = new ShapeDrawable();

        float density = SystemInfoUtils.getInstance(context).getDensity(context);

        mDrawablePlain.setBounds(0, 0, width, (int) (height * density));
        // 整个背景
        mDrawablePlain.setShape(new RoundRectShape(new float[]{4 * density, 4 * density, 4 * density, 4
                * density, 4
                * density, 4 * density, 4 * density, 4 * density}, new RectF(0,0,0,0), new float[]{4 * density, 4 * density, 4 * density, 4
                * density, 4
                * density, 4 * density, 4 * density, 4 * density}));
        // The shape above has a radius of 4 times density on every corner; the paint then draws
        // only its 2-pixel outline.
        Paint mPaint = mDrawablePlain.getPaint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor(str));
        mPaint.setStrokeWidth(2);

        return mDrawablePlain;
    }
}
