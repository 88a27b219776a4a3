/*
 * Vertical picker that never changes its own scroll position. All motion lives in the float
 * offset: onDraw adds it to each row's place, and scrollItems turns each half-item of offset into
 * a change of currentItem. Drags call scrollItems directly. On release, a fling or a short snap
 * runs on the Scroller, and computeScroll feeds its steps to scrollItems. Each finished run starts
 * another snap until offset is zero. Item views are requested from the adapter once per index,
 * kept in itemViews, and measured and laid out by hand on every draw.
 */
package com.galtara.workersdlc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件. Draws the adapter's item views around the current item (which sits between the
 * two lines in the middle), scrolls on drag and fling, and snaps to the nearest item. Changing
 * listeners hear every change of the current item.
 */
public class WheelView extends View {
    private ViewAdapter adapter;
    private int currentItem;
    /**
     * onMeasure uses this as the view's height in rows, and onDraw uses it for how many neighbours
     * to draw.
     */
    private int visibleItems = 5;
    private boolean cyclic;
    private final List<OnWheelChangeListener> changingListeners = new LinkedList<OnWheelChangeListener>();
    /** Item views by index; the parent only gives them layout params. */
    private final SparseArray<View> itemViews = new SparseArray<View>();
    /**
     * Only passed to getItemView as the parent, so inflated rows get FrameLayout params. Views are
     * never added to it.
     */
    private final ViewGroup itemParent;
    private final Scroller scroller;
    private final Paint linePaint = new Paint();
    private VelocityTracker velocityTracker;
    private int itemHeight;
    /** How far the items are moved down from their rest position, in pixels. */
    private float offset;
    private float lastY;
    /**
     * The Scroller reports running totals, so computeScroll applies only the difference from this
     * last reading.
     */
    private int lastScrollY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemParent = new FrameLayout(context);
        scroller = new Scroller(context);
        linePaint.setColor(0xffd0d0d0);
        linePaint.setStrokeWidth(2);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Keeps the current item, moved into the new range if needed, without notifying. */
    public void setViewAdapter(ViewAdapter viewAdapter) {
        adapter = viewAdapter;
        itemViews.clear();
        // Clamped to 0..count-1; an empty adapter gives max(0, -1) = 0.
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangeListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** An index out of range wraps round on a cyclic wheel and is ignored otherwise. */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Negative indexes wrap as well: with 10 items, -1 becomes 9 and 12 becomes 2.
            index = (index % count + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        if (animated && itemHeight > 0) {
            // start from the old item and roll to the new one
            offset = (index - old) * itemHeight;
            startSnap();
        }
        // Listeners hear every step, so a drag across three items sends three calls.
        for (OnWheelChangeListener listener : changingListeners) {
            listener.onWheelChanged(this, old, index);
        }
        invalidate();
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private View itemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            view = adapter.getItemView(index, null, itemParent);
            if (view != null) {
                itemViews.put(index, view);
            }
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        View item = itemsCount() > 0 ? itemView(currentItem) : null;
        if (item != null) {
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            // Only the current item is measured, so every row is assumed to be as tall as it. A
            // layout height set in pixels is used as is.
            item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = item.getMeasuredHeight();
        }
        if (itemHeight <= 0) {
            // A fallback of 40 dp when no item can be measured, such as with an empty adapter.
            itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(width, resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount(), h = itemHeight, w = getWidth();
        if (count == 0 || h <= 0) {
            return;
        }
        // Past 60 kept views the whole cache is dropped, and views are requested again as needed.
        if (itemViews.size() > 60) {
            itemViews.clear();
        }
        float top = (getHeight() - h) / 2f;
        // One extra row on each side is drawn so rows sliding in while offset is non-zero appear.
        // With 5 visible, i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View item = itemView(index);
            if (item == null) {
                continue;
            }
            item.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            item.layout(0, 0, w, h);
            canvas.save();
            canvas.translate(0, top + offset + i * h);
            item.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, top, w, top, linePaint);
        canvas.drawLine(0, top + h, w, top + h, linePaint);
    }

    /** Moves the items by dy pixels, changing the current item each time one passes the middle. */
    private void scrollItems(float dy) {
        int count = itemsCount(), h = itemHeight;
        if (count == 0 || h <= 0) {
            offset = 0;
            return;
        }
        offset += dy;
        // Passing half a row changes the current item. With 40 px rows, an offset of 25 becomes
        // -15 and the previous item becomes current.
        while (offset > h / 2f && (cyclic || currentItem > 0)) {
            offset -= h;
            setCurrentItem(currentItem - 1);
        }
        while (offset < -h / 2f && (cyclic || currentItem < itemsCount() - 1)) {
            offset += h;
            setCurrentItem(currentItem + 1);
        }
        // At either end of a non-cyclic wheel the overshoot is cut, so the items cannot be dragged
        // past the first or last one.
        if (!cyclic && ((currentItem == 0 && offset > 0) || (currentItem >= itemsCount() - 1 && offset < 0))) {
            offset = 0;
        }
    }

    private void startSnap() {
        lastScrollY = 0;
        if (Math.abs(offset) < 1) {
            offset = 0;
        } else {
            // Scrolls by -offset over 200 ms. Because offset stays within half a row, a snap never
            // changes the current item.
            scroller.startScroll(0, 0, 0, Math.round(-offset), 200);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        scrollItems(y - lastScrollY);
        lastScrollY = y;
        if (scroller.isFinished()) {
            // A finished fling or snap starts another snap to centre the item. Once offset is
            // under 1 px it is simply zeroed, which ends the chain.
            startSnap();
        } else {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag once the wheel has it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollItems(event.getY() - lastY);
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    lastScrollY = 0;
                    // The wide limits let velocity alone set the distance. scrollItems still stops
                    // the motion at the ends of a non-cyclic wheel.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -1000000, 1000000);
                    invalidate();
                } else {
                    startSnap();
                }
                break;
        }
        return true;
    }
}
