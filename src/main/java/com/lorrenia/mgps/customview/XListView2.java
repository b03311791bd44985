/*
 * Keeps one set of flags that the footer, the scroll listener, the touch handling and the
 * pull-to-refresh frame all read. canLoadMore combines them, and startLoadMore, setNoMore and
 * stopLoadMore change them and repaint the footer through updateFooter. A refresh begun by a pull
 * sets refreshing and clears noMore, and any refresh blocks load more until stopRefresh. Whether
 * the frame or the list's own padding shows the pull is fixed by attachPtrFrame, which looks for
 * the frame among the ancestors.
 */
package com.lorrenia.mgps.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorrenia.android.app.mgsim.R;
import com.lorrenia.mgps.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.PtrHandler;

/**
 * A list that loads more at its end and refreshes when pulled down.
 * <p>
 * Load more: a footer row shows "load more", "loading" or "no more". onLoadMore is called when the
 * user scrolls to within preLoadCount rows of the end, or taps the footer; then not again until
 * stopLoadMore. After setNoMore it is not called until showPullLoad or a refresh. Nothing is
 * loaded while the footer is hidden (hidePullLoad, disablePullLoad), while the list is empty or
 * while it refreshes.
 * <p>
 * Refresh: inside a com.lorrenia.mgps.ptr.PtrFrameLayout the frame's header is pulled, and the
 * list lets it refresh when the list is scrolled to its top. Without such a frame the list pulls
 * its own top padding and writes the state in it. Either way the list adds no header row of its
 * own, so positions count only the screen's headers. onRefresh is called on release past the
 * line; stopRefresh ends it. showHeaderLoading shows the refreshing state without calling
 * onRefresh.
 */
public class XListView2 extends ListView {

    private IXListViewLoadMore loadMoreListener;
    private IXListViewRefreshListener refreshListener;
    private OnScrollListener userScrollListener;
    private int preLoadCount;

    private View footerContent;
    private TextView footerText;
    private ProgressBar footerProgress;
    /**
     * Set by hidePullLoad and showPullLoad, separate from loadEnabled, which follows the load-more
     * listener and disablePullLoad; the footer content shows only when both are true.
     */
    private boolean footerShown = true;
    private boolean loadEnabled;
    private boolean loadingMore;
    private boolean noMore;

    private boolean refreshing;
    private int scrollState = OnScrollListener.SCROLL_STATE_IDLE;

    private PtrFrameLayout ptrFrame;
    /**
     * Set by showHeaderLoading so that the frame's next onRefreshBegin shows the refresh without
     * calling onRefresh.
     */
    private boolean headerLoadingOnly;

    private final int pullLine;
    /**
     * Top padding from the layout, kept so setPull adds the pull to it rather than to a padding it
     * already changed.
     */
    private final int basePaddingTop;
    private float lastY = -1;
    private int pullDistance;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XListView2(Context context) {
        this(context, null);
    }

    public XListView2(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pullLine = getResources().getDimensionPixelSize(R.dimen.forum_common_pull_line);
        basePaddingTop = getPaddingTop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.forum_common_pull_text_size));
        textPaint.setColor(getResources().getColor(R.color.forum_common_hint));

        View footer = LayoutInflater.from(context).inflate(R.layout.forum_common_list_footer, this, false);
        footerContent = footer.findViewById(R.id.forum_list_footer_content);
        footerText = (TextView) footer.findViewById(R.id.forum_list_footer_text);
        footerProgress = (ProgressBar) footer.findViewById(R.id.forum_list_footer_progress);
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canLoadMore()) {
                    startLoadMore();
                }
            }
        });
        // Added once and never removed, with null data and not selectable, so getFooterViewsCount
        // includes it; only its content is hidden when loading is off.
        addFooterView(footer, null, false);
        updateFooter();

        // The internal listener is set on the superclass, and setOnScrollListener below stores the
        // screen's listener instead of replacing it, so both get every event.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                scrollState = state;
                // Only while the user scrolls or the list flings: layout passes with the list
                // idle, such as after new rows arrive, do not start a load.
                if (state != SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
                if (userScrollListener != null) {
                    userScrollListener.onScrollStateChanged(view, state);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
                if (userScrollListener != null) {
                    userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    /**
     * How many rows before the end the next page is asked for.
     */
    public void setPreLoadCount(int count) {
        preLoadCount = Math.max(0, count);
    }

    public void setPullLoadEnable(IXListViewLoadMore listener) {
        loadMoreListener = listener;
        loadEnabled = listener != null;
        updateFooter();
    }

    public void disablePullLoad() {
        loadEnabled = false;
        updateFooter();
    }

    /**
     * Shows the footer ready to load again: clears "no more" and undoes disablePullLoad.
     */
    public void showPullLoad() {
        footerShown = true;
        noMore = false;
        loadEnabled = loadMoreListener != null;
        updateFooter();
    }

    public void hidePullLoad() {
        footerShown = false;
        updateFooter();
    }

    public void setNoMore() {
        noMore = true;
        loadingMore = false;
        updateFooter();
    }

    public void stopLoadMore() {
        loadingMore = false;
        updateFooter();
    }

    public void setPullRefreshEnable(IXListViewRefreshListener listener) {
        refreshListener = listener;
        attachPtrFrame();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void stopRefresh() {
        refreshing = false;
        headerLoadingOnly = false;
        if (ptrFrame != null) {
            // refreshComplete is called only when the frame is refreshing, so a stopRefresh with
            // no refresh running leaves the frame alone.
            if (ptrFrame.isRefreshing()) {
                ptrFrame.refreshComplete();
            }
        } else {
            setPull(0);
        }
    }

    public void showHeaderLoading() {
        // A second call while refreshing does nothing, so headerLoadingOnly cannot be left set for
        // a refresh that already began.
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (ptrFrame != null) {
            headerLoadingOnly = true;
            ptrFrame.autoRefresh(true);
        } else {
            setPull(pullLine);
        }
    }

    private boolean canLoadMore() {
        // Only the screen's rows, without headers and the footer, so an empty list never loads
        // more.
        int rows = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        return loadMoreListener != null && loadEnabled && footerShown && !noMore && !loadingMore && !refreshing && rows > 0;
    }

    private void checkLoadMore() {
        // With one header, 20 rows and the footer, getCount is 22; a preLoadCount of 3 gives 22 -
        // 1 - 1 - 3 = 17, so the load starts once row 17 of 20, three before the last, is visible.
        if (canLoadMore() && getLastVisiblePosition() >= getCount() - 1 - getFooterViewsCount() - preLoadCount) {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        // Set before the listener is called, so a scroll event raised while it runs finds a load
        // in progress and starts no second one.
        loadingMore = true;
        updateFooter();
        loadMoreListener.onLoadMore();
    }

    private void updateFooter() {
        footerContent.setVisibility(footerShown && loadEnabled ? View.VISIBLE : View.GONE);
        footerProgress.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
        if (noMore) {
            footerText.setText(R.string.forum_common_list_no_more);
        } else if (loadingMore) {
            footerText.setText(R.string.forum_common_list_loading);
        } else {
            footerText.setText(R.string.forum_common_list_load_more);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Done again on attach because the ancestors may not exist yet when setPullRefreshEnable
        // is called; a frame once found is kept.
        attachPtrFrame();
    }

    private void attachPtrFrame() {
        if (ptrFrame != null) {
            return;
        }
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof PtrFrameLayout) {
                ptrFrame = (PtrFrameLayout) p;
                break;
            }
        }
        if (ptrFrame == null) {
            return;
        }
        // In a frame the frame shows the pull, so any pull the list held in its own padding is
        // removed.
        setPull(0);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only with a listener, with no refresh running, and with the
                // list at its top: canScrollVertically(-1) is false once the list cannot scroll
                // further up.
                return refreshListener != null && !refreshing && !canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                refreshing = true;
                // Clears noMore so that the next page can load after the refresh.
                noMore = false;
                updateFooter();
                if (headerLoadingOnly) {
                    headerLoadingOnly = false;
                } else if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
    }

    private void setPull(int distance) {
        pullDistance = distance;
        setPadding(getPaddingLeft(), basePaddingTop + distance, getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The list pulls itself only without a frame, with a refresh listener and while not
        // refreshing; otherwise touches go straight to the ListView.
        if (ptrFrame != null || refreshListener == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getRawY();
                float dy = lastY < 0 ? 0 : y - lastY;
                lastY = y;
                // Once pulled, every move changes the pull, so dragging back up shrinks it toward
                // 0; a fresh pull starts only on a downward move at the top.
                if (pullDistance > 0 || (dy > 0 && !canScrollVertically(-1))) {
                    // Half the finger's movement: a 40 px drag adds 20 px of padding. While pulled
                    // the move is consumed, so the list does not scroll under the finger.
                    setPull(Math.max(0, pullDistance + (int) (dy / 2)));
                    if (pullDistance > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullDistance > 0) {
                    // Only a release past the line refreshes, and a cancel never does: with a
                    // pullLine of 120, a 300 px drag gives about 150 and refreshes, while a 200 px
                    // one gives about 100 and springs back.
                    if (pullDistance >= pullLine && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refreshing = true;
                        noMore = false;
                        updateFooter();
                        setPull(pullLine);
                        refreshListener.onRefresh();
                    } else {
                        setPull(0);
                    }
                    // The list saw the drag as a press; cancel it, so no row is clicked.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (ptrFrame == null && pullDistance > 0) {
            int text = refreshing ? R.string.forum_common_list_refreshing
                    : pullDistance >= pullLine ? R.string.forum_common_list_release : R.string.forum_common_list_pull_down;
            // Centres the text in the pulled band: its middle lies half the pull below the base
            // padding, and subtracting half of descent plus ascent (ascent is negative) moves the
            // baseline so the glyphs sit on that middle.
            float y = basePaddingTop + pullDistance / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(getResources().getString(text), getWidth() / 2f, y, textPaint);
        }
    }
}
