/*
 * Draws one dot per page of a ViewPager, filling the dot of the current page. setViewPager ties
 * the indicator to a pager. From then on, page selections and changes in the adapter's data
 * trigger a redraw, and onDraw reads the page count from the adapter again each time. Until
 * setViewPager is called, the count is 0 and nothing is drawn.
 */
package com.lorrenia.mgps.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.lorrenia.android.app.mgsim.R;

/**
 * A row of dots under a pager, one a page, the current page's filled; it follows the pager's
 * page changes and its adapter's page count.
 */
public class CirclePageIndicator extends View {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint page = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3 dp radius in pixels; at density 2 it is 6 px.
        radius = 3 * getResources().getDisplayMetrics().density;
        fill.setColor(getResources().getColor(R.color.detail_indicator_current));
        page.setColor(getResources().getColor(R.color.detail_indicator_page));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        current = pager.getCurrentItem();
        // Keeps current in step with the selected page and redraws.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        // Only the adapter present at this call is observed.
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    invalidate();
                }
            });
        }
        invalidate();
    }

    /** The number of dots: the pager's pages. */
    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // Dots are centred with four radii between centres. For example, radius 6, three pages and
        // width 200 give a step of 24, x = (200 - 48) / 2 = 76, and centres at 76, 100 and 124.
        float step = radius * 4;
        float x = (getWidth() - step * (count - 1)) / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step, y, radius, i == current ? fill : page);
        }
    }
}
