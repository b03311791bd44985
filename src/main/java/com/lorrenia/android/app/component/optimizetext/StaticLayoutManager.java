package com.lorrenia.android.app.component.optimizetext;

import android.content.Context;
import android.content.res.Resources;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.lorrenia.android.app.mgsim.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Lays texts out once, ahead of drawing, and keeps each layout under its provider's unique key
 * (StaticLayoutView draws them). The width is the screen's less the row padding on both sides.
 */
public class StaticLayoutManager {

    private final Map<String, Layout> layouts = new HashMap<String, Layout>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final int width;

    public StaticLayoutManager(Context context) {
        Resources res = context.getResources();
        paint.setTextSize(res.getDimension(R.dimen.forum_common_static_text_size));
        paint.setColor(res.getColor(R.color.forum_common_text));
        paint.density = res.getDisplayMetrics().density;
        int padding = res.getDimensionPixelSize(R.dimen.forum_common_static_text_padding);
        width = Math.max(1, res.getDisplayMetrics().widthPixels - 2 * padding);
    }

    /**
     * Lays out the provider's text (again, if its key was laid out before).
     */
    public void initLayout(TextProvider provider) {
        CharSequence text = provider.getContentValue();
        if (text == null) {
            text = "";
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
        synchronized (layouts) {
            layouts.put(provider.getUniqueKey(), layout);
        }
    }

    /**
     * The layout kept under the key, or null.
     */
    public Layout getLayout(String key) {
        synchronized (layouts) {
            return layouts.get(key);
        }
    }
}
