/*
 * Cycles a title-bar slot between texts and an icon on a timer. The two children fill the frame on
 * top of each other, and show picks which one is visible. The next runnable is posted one interval
 * after each show; it advances index and calls show again, so the cycle lives in the view's
 * message queue. startScroll, stopScroll and detaching each remove that runnable first.
 */
package com.lorrenia.mgps.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The download icon of the title bar, which can run through a set of texts: each slides in from
 * below and stays a second, an empty one shows the icon instead. After the last text it starts
 * again, or stops at the icon when asked to stop after one round (setIsStop(true)).
 */
public class ScrollTextViewLayout extends FrameLayout {

    private static final long INTERVAL = 1000;

    private final ImageView icon;
    private final TextView text;
    private String[] textArray = new String[0];
    private boolean isStop;
    private int index;

    /**
     * With texts {"a", "", "b"}: a shows, then the icon, then b; index then reaches 3, so the
     * cycle restarts at a, or with isStop set ends on the icon. An array emptied by setTextArray
     * mid-cycle also ends it.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index++;
            if (index >= textArray.length) {
                if (isStop || textArray.length == 0) {
                    stopScroll();
                    return;
                }
                index = 0;
            }
            show();
        }
    };

    public ScrollTextViewLayout(Context context) {
        this(context, null);
    }

    public ScrollTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        text.setTextSize(10);
        text.setVisibility(View.GONE);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setTextArray(String[] texts) {
        textArray = texts == null ? new String[0] : texts;
    }

    public void setIsStop(boolean isStop) {
        this.isStop = isStop;
    }

    /** Shows the texts from the first. */
    public void startScroll() {
        // Removing the pending step first keeps two chains of steps from running at once when
        // startScroll is called again.
        removeCallbacks(next);
        index = 0;
        if (textArray.length > 0) {
            show();
        }
    }

    /** Back to the icon. */
    public void stopScroll() {
        removeCallbacks(next);
        text.clearAnimation();
        text.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
    }

    private void show() {
        String current = textArray[index];
        boolean empty = current == null || current.length() == 0;
        icon.setVisibility(empty ? View.VISIBLE : View.GONE);
        text.setVisibility(empty ? View.GONE : View.VISIBLE);
        text.setText(current);
        // Slides from one full height of the view below its place up to its place, over a quarter
        // of the interval, 250 ms.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slide.setDuration(INTERVAL / 4);
        (empty ? icon : text).startAnimation(slide);
        postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending step, so none is left queued for the detached view.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
