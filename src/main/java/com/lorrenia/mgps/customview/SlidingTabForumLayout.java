/*
 * Draws a scrollable row of forum tabs and leaves all page logic to the caller. setItem only
 * stores the list, and notifyDataSetChanged turns it into one TextView per entry inside a
 * horizontal LinearLayout. scrollToChild records the current tab and offset, recolours the tabs,
 * scrolls and asks for a redraw, and onDraw paints the line under the recorded tab. Each change of
 * scroll position, whether from scrollToChild or the user, reports the recorded tab and offset
 * with the new scrollX.
 */
package com.lorrenia.mgps.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.dto.ForumBean;

import java.util.List;

/**
 * A zone's tab strip: one tab per ForumTabBean, the current one marked by its colour and a line
 * under it. A tap tells the listener's onItemClick; every scroll of the strip tells its onScroll
 * (current tab, offset, scrollX), so that a second strip can follow. With shouldExpand the tabs
 * share the width; otherwise they keep their own width and the strip scrolls.
 */
public class SlidingTabForumLayout extends HorizontalScrollView {

    public interface OnForumSlidingTabListener {
        void onItemClick(int position);

        void onScroll(int position, int offset, int scrollX);
    }

    /**
     * The only child of the scroll view; every tab is one of its children, so a child index is a
     * tab position.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private final int textColor;
    private final int selectedTextColor;

    private List<ForumBean.ForumTabBean> items;
    private OnForumSlidingTabListener listener;
    private boolean shouldExpand;
    private int currentPosition;
    private int currentOffset;

    public SlidingTabForumLayout(Context context) {
        this(context, null);
    }

    public SlidingTabForumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabForumLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the container to at least the strip's width, which the
        // equal-weight tabs of shouldExpand need; drawing must be enabled because a ViewGroup
        // otherwise skips onDraw, where the line is painted.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.forum_common_tab_indicator_height);
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        textColor = getResources().getColor(R.color.forum_common_text);
        selectedTextColor = getResources().getColor(R.color.forum_common_accent);
        indicatorPaint.setColor(selectedTextColor);
    }

    /**
     * Read only when the tabs are built, so it takes effect at the next notifyDataSetChanged.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    public void setOnForumSlidingTabListener(OnForumSlidingTabListener listener) {
        this.listener = listener;
    }

    public void setItem(List<ForumBean.ForumTabBean> items) {
        this.items = items;
    }

    /**
     * Builds the tabs again from the items.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; items != null && i < items.size(); i++) {
            // Copied into a final local so each tab's click handler reports the position it was
            // built at.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).getTab_name());
            tab.setGravity(Gravity.CENTER);
            tab.setMaxLines(1);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            // With shouldExpand each tab has zero width and weight 1, so all tabs share the width
            // equally; otherwise each is as wide as its text plus 16 dp of padding on either side.
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    /**
     * Makes position the current tab and scrolls it into view, offset pixels further.
     */
    public void scrollToChild(int position, int offset) {
        currentPosition = position;
        currentOffset = offset;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab in the strip: a 400 px strip, a tab at left 500 and 100 wide, and
            // offset 0 give 500 - 150 = 350; near the start the result is clamped to 0.
            scrollTo(Math.max(0, tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    private void updateTabStyles() {
        // Every child is a TextView, since notifyDataSetChanged adds nothing else.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? selectedTextColor : textColor);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(currentPosition, currentOffset, l);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A currentPosition with no tab, as before any tabs exist, draws nothing.
        View current = tabsContainer.getChildAt(currentPosition);
        if (current != null) {
            canvas.drawRect(current.getLeft(), getHeight() - indicatorHeight, current.getRight(), getHeight(), indicatorPaint);
        }
    }
}
