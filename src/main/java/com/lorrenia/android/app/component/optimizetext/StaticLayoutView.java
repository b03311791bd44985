/*
 * Draws a prebuilt text Layout instead of laying out text itself. setLayout stores the layout and
 * asks for a new measure and draw, onMeasure sizes the view to the layout plus padding, and onDraw
 * paints the layout inside the padding.
 */
package com.lorrenia.android.app.component.optimizetext;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a text layout made ahead by StaticLayoutManager; as tall as the layout plus the padding.
 */
public class StaticLayoutView extends View {

    private Layout layout;

    public StaticLayoutView(Context context) {
        super(context);
    }

    public StaticLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StaticLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
        // requestLayout is needed because the view's size depends on the layout's width and
        // height; invalidate alone would redraw at the old size.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no layout the content size is 0, so the view is only as big as its padding;
        // resolveSize then fits that size into the parent's spec.
        int textWidth = layout != null ? layout.getWidth() : 0;
        int textHeight = layout != null ? layout.getHeight() : 0;
        int width = resolveSize(textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(textHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layout != null) {
            // save and restore keep the padding shift local to this draw, so the canvas is handed
            // back unshifted.
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
