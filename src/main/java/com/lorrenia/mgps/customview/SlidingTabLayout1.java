/*
 * Keeps a tab row in step with a ViewPager. setViewPager registers pageListener on the pager and
 * builds the tabs from its adapter; while pages move, onPageScrolled stores the page and fraction
 * and scrolls the row, and onPageSelected fixes the current tab and its colour. onDraw reads
 * currentPosition and currentOffset to paint dividers and an indicator that slides between two
 * tabs. The setters for padding and shouldExpand rebuild the tabs; the others restyle the existing
 * tabs or only redraw.
 */
package com.lorrenia.mgps.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;

/**
 * A row of tabs over a ViewPager, one per page with the page's title: a tap on a tab turns to its
 * page, and a line under the current tab follows the pages as they scroll. With shouldExpand the
 * tabs share the width; otherwise they keep their own width and the row scrolls.
 */
public class SlidingTabLayout1 extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;

    private float indicatorRatioH = 1f;
    private int indicatorHeight;
    private int dividerWidth;
    private int tabPaddingLeftRight;
    private int textSize;
    private int textColor;
    private int selectedTextColor;
    private boolean shouldExpand;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The text colours are not updated here but in onPageSelected; only the scroll and the
            // line follow the fraction.
            currentPosition = position;
            currentOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            currentOffset = 0;
            updateTabStyles();
            invalidate();
        }
    };

    public SlidingTabLayout1(Context context) {
        this(context, null);
    }

    public SlidingTabLayout1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.forum_common_tab_indicator_height);
        // At least 1 px, so the dividers stay visible on low-density screens where 1 dp rounds
        // down to 0.
        dividerWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        textColor = getResources().getColor(R.color.forum_common_text);
        selectedTextColor = getResources().getColor(R.color.forum_common_accent);
        indicatorPaint.setColor(selectedTextColor);
        dividerPaint.setColor(getResources().getColor(R.color.forum_common_divider));
        dividerPaint.setStrokeWidth(dividerWidth);
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the old pager so it no longer moves this row.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        // pager must not be null here; the current tab starts at the pager's page with no offset.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Builds the tabs again from the pager's pages.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Without a pager or adapter count is 0 and the row is left empty.
        PagerAdapter adapter = pager != null ? pager.getAdapter() : null;
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPaddingLeftRight, 0, tabPaddingLeftRight, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the pager field at tap time, so a tab turns whichever pager is set
                    // then.
                    pager.setCurrentItem(position);
                }
            });
            LinearLayout.LayoutParams params = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, params);
        }
        if (pager != null) {
            // Clamps the current tab to the last one: with 5 pages and current item 7 it becomes
            // 4; with no pages it becomes 0.
            currentPosition = Math.min(pager.getCurrentItem(), Math.max(0, count - 1));
        }
        updateTabStyles();
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        notifyDataSetChanged();
    }

    /**
     * The indicator's width as a share of its tab's width, centred under it.
     */
    public void setIndicatorRatioH(float ratio) {
        indicatorRatioH = ratio;
        invalidate();
    }

    public void setTabPaddingLeftRight(int px) {
        tabPaddingLeftRight = px;
        notifyDataSetChanged();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        // The indicator colour doubles as the selected tab's text colour, so the tabs are
        // recoloured.
        selectedTextColor = color;
        updateTabStyles();
        invalidate();
    }

    /**
     * The tabs' text size in pixels.
     */
    public void setTextSize(int px) {
        // Changes only the existing tabs; rebuilt ones take it up too, because every rebuild ends
        // with updateTabStyles.
        textSize = px;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Pixels are used as the unit, so the sp size set in the constructor has already been
            // converted.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // A tab at left 300 and 100 wide, a fraction of 0.5 and a 400 px row give 300 + 50 - 150 =
        // 200; at fraction 0 it would be 150, which centres the tab. Results below 0 are clamped.
        int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        // One divider at the right edge of each tab but the last, from a quarter to three quarters
        // of the height.
        for (int i = 0; i < count - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), height / 4f, tab.getRight(), height * 3 / 4f, dividerPaint);
        }
        // The min guards against a currentPosition past the last tab.
        View current = tabsContainer.getChildAt(Math.min(currentPosition, count - 1));
        float left = current.getLeft();
        float right = current.getRight();
        // Moves both edges toward the next tab by the fraction: tab 1 at 100..200, tab 2 at
        // 200..350 and offset 0.25 give 125..237.5.
        if (currentOffset > 0 && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = left + currentOffset * (next.getLeft() - left);
            right = right + currentOffset * (next.getRight() - right);
        }
        // Shrinks the line equally from both sides: a ratio of 0.5 on a 112.5 px span leaves
        // 28.125 px off each end, and 1 leaves it whole.
        float inset = (right - left) * (1 - indicatorRatioH) / 2;
        canvas.drawRect(left + inset, height - indicatorHeight, right - inset, height, indicatorPaint);
    }
}
