/*
 * Pull-to-refresh done by scrolling this layout itself, not the child. The bars sit in negative
 * margins outside the visible area, and scrollTo brings them into view. The child keeps its
 * touches until startPull accepts a pull; onTouchEvent then follows the finger at half speed. On
 * release, the bar is either pinned open with its listener called, or the view scrolls back. mode
 * tracks the gesture in progress and refreshing tracks the pinned bar. No pull starts until the
 * matching Complete call clears refreshing.
 */
package com.galtara.workersdlc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多. Holds the list given in XML between a header (above, hidden) and a
 * footer (below, hidden). Pulling down at the list's top reveals the header and, past its height,
 * calls onHeaderRefresh; pulling up at the bottom does the same with the footer and
 * onFooterRefresh. The *Complete methods hide the bar again.
 */
public class PullToRefreshView extends LinearLayout {
    private static final int NONE = 0, HEADER = 1, FOOTER = 2;

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean isPull = true;
    /**
     * 50 dp in pixels. It is both the bar height and the pull distance that triggers a refresh.
     */
    private final int barHeight;
    private final int touchSlop;
    private android.view.View content;
    private LinearLayout header;
    private LinearLayout footer;
    private float downY;
    private int mode = NONE;
    private int refreshing = NONE;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        barHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first XML child must be the content. It is read before the header goes in at index
        // 0, and the footer is appended after all XML children.
        content = getChildAt(0);
        header = makeBar("下拉刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        // A negative margin equal to the bar's height hides the header just above the view, so a
        // scroll of -barHeight shows it fully.
        lp.topMargin = -barHeight;
        addView(header, 0, lp);
        footer = makeBar("上拉加载更多");
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        lp.bottomMargin = -barHeight;
        addView(footer, lp);
    }

    private LinearLayout makeBar(String text) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        bar.addView(progress);
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setPadding(barHeight / 5, 0, 0, 0);
        bar.addView(label);
        return bar;
    }

    private void showBar(LinearLayout bar, String text, boolean loading) {
        bar.getChildAt(0).setVisibility(loading ? VISIBLE : GONE);
        ((TextView) bar.getChildAt(1)).setText(text);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerListener = listener;
    }

    /** false turns pulling off in both directions. */
    public void setIsPull(boolean isPull) {
        this.isPull = isPull;
    }

    public void onHeaderRefreshComplete() {
        if (refreshing == HEADER) {
            endRefresh(header, "下拉刷新");
        }
    }

    public void onFooterRefreshComplete() {
        if (refreshing == FOOTER) {
            endRefresh(footer, "上拉加载更多");
        }
    }

    private void endRefresh(LinearLayout bar, String text) {
        // Reached only from the matching Complete call, so a late or duplicate call for the other
        // bar cannot scroll the view.
        refreshing = NONE;
        showBar(bar, text, false);
        scrollTo(0, 0);
    }

    /** Decides from the drag distance whether a pull starts. */
    private boolean startPull(float dy) {
        if (!isPull || refreshing != NONE) {
            return false;
        }
        // canScrollVertically(-1) being false means the child is at its top. A pull also needs a
        // move beyond touchSlop and a listener for that side.
        if (dy > touchSlop && headerListener != null && (content == null || !content.canScrollVertically(-1))) {
            mode = HEADER;
        } else if (dy < -touchSlop && footerListener != null && (content == null || !content.canScrollVertically(1))) {
            mode = FOOTER;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a pull is under way, every MOVE is intercepted: the child gets a cancel and
                // the rest of the gesture comes to onTouchEvent.
                return mode != NONE || startPull(ev.getRawY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getRawY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // onTouchEvent also receives drags that no child took, so it can start a pull
                // itself. dy is the total distance since DOWN.
                if (mode == NONE && !startPull(dy)) {
                    break;
                }
                if (mode == HEADER) {
                    // Half the finger's travel: with barHeight at 150 px, a 300 px drag reveals
                    // 150 px and switches to the release label.
                    int d = (int) Math.max(0, dy / 2);
                    scrollTo(0, -d);
                    showBar(header, d >= barHeight ? "松开后刷新" : "下拉刷新", false);
                } else {
                    int d = (int) Math.max(0, -dy / 2);
                    scrollTo(0, d);
                    showBar(footer, d >= barHeight ? "松开后加载" : "上拉加载更多", false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = mode;
                mode = NONE;
                // getScrollY is negative while the header shows. The bar is then pinned at exactly
                // its own height during the refresh.
                if (pulled == HEADER && -getScrollY() >= barHeight) {
                    refreshing = HEADER;
                    scrollTo(0, -barHeight);
                    showBar(header, "正在刷新...", true);
                    // This listener cannot be null, because startPull enters HEADER or FOOTER only
                    // when that side's listener is set.
                    headerListener.onHeaderRefresh(this);
                } else if (pulled == FOOTER && getScrollY() >= barHeight) {
                    refreshing = FOOTER;
                    scrollTo(0, barHeight);
                    showBar(footer, "正在加载...", true);
                    footerListener.onFooterRefresh(this);
                } else if (refreshing == NONE) {
                    scrollTo(0, 0);
                }
                break;
        }
        return true;
    }
}
