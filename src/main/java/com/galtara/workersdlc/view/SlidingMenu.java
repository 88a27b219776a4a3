/*
 * Lays out a center view over a screen-sized shade layer, with a left and a right side view behind
 * it, and slides the center view's content sideways to uncover one side at a time. A negative
 * scrollX on the center view means the left side shows, and a positive one means the right side
 * shows. On touch-down, onInterceptTouchEvent picks the swipe side from the current offset and the
 * finger's distance from the edges. A horizontal move past the touch slop turns on dragging, and
 * onTouchEvent then scrolls with the finger. On release it picks open or closed from velocity or
 * half-width and animates there through startScrollBy and computeScroll. The center, left and
 * right views must all be set before touches arrive or toggleLeftMenu is called, since they are
 * dereferenced without checks.
 */
package com.galtara.workersdlc.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.galtara.workersdlc.R;

/**
 * 左拉菜单
 */
public class SlidingMenu extends RelativeLayout {
    /**
     * Drives the settling animation: startScrollBy starts it, computeScroll steps it once per
     * frame, and a touch-down aborts it.
     */
    private Scroller scroller;
    /**
     * 左右拉时分开控制
     **/
    private boolean swipingLeft;
    /**
     * Both flags are reset on each ACTION_DOWN, and the checks there leave at most one of them
     * true.
     */
    private boolean swipingRight;
    /**
     * Minimum horizontal finger travel, in pixels, before a move can start dragging.
     */
    private int touchSlop;
    /**
     * Written by both touch handlers; during a drag it advances on every move, so each scroll step
     * uses only the movement since the previous event.
     */
    private float lastX;
    private float lastY;
    /**
     * Also the return value of onInterceptTouchEvent; each ACTION_DOWN resets it to false, so a
     * new gesture is stolen only after a qualifying move.
     */
    private boolean dragging = true;//是否是拖住view状态
    private VelocityTracker velocityTracker;

    /**
     * 滚动监听
     **/
    private ScrollStateListener leftShowListener;
    /**
     * Set only when toggleLeftMenu opens the left view; a toggle or a release that closes the left
     * side clears it.
     */
    private boolean leftOpened = false;
    private boolean rightOpened = false;

    /**
     * Holds the shade view and follows the center view's scroll offset, 20 pixels behind it, both
     * during drags and during animation.
     */
    private RelativeLayout shadowLayout;
    private Context context;

    /**
     * The screen size is read once in init; side-view widths and the shade size are derived from
     * it.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * 左面和右面的布局
     */
    private View menuView, detailView;
    /**
     * 中间主面
     **/
    private View slideView;
    /**
     * When both sides are closed, only a touch-down within this many pixels of the center view's
     * left or right edge can start a swipe.
     */
    private final int edgeSize = 100;

    /**
     * 是否允许左拉右拉
     **/
    private boolean leftEnabled = true;
    /**
     * These flags only gate swipes that start with both sides closed; an open side can still be
     * dragged shut, and toggleLeftMenu ignores them.
     */
    private boolean rightEnabled = true;

    public SlidingMenu(Context context) {
        super(context);
        init(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Casts the context to Activity to read the display metrics, so constructing this view with
     * any other kind of context throws ClassCastException.
     */
    private void init(Context context) {
        this.context = context;
        shadowLayout = new RelativeLayout(context);
        scroller = new Scroller(getContext());
        ViewConfiguration config = ViewConfiguration.get(getContext());
        touchSlop = config.getScaledTouchSlop();
        Activity activity = (Activity) context;
        WindowManager wm = activity.getWindow().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // The shade layer is screen-sized and centered; setCenterView later adds it with matching
        // parameters.
        LayoutParams shadeParams = new LayoutParams(screenWidth, screenHeight);
        shadeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        shadowLayout.setLayoutParams(shadeParams);

    }

    /**
     * These width helpers return 0 when a side view is not set. They give the laid-out width,
     * which is also 0 before the first layout pass.
     */
    private int getDetailViewWidth() {
        return detailView == null ? 0 : detailView.getWidth();
    }

    private int getMenuViewWidth() {
        return menuView == null ? 0 : menuView.getWidth();
    }

    private int getSlideViewWidth() {
        return slideView == null ? 0 : slideView.getWidth();
    }

    /**
     * 切换左边的侧滑布局
     */
    public void toggleLeftMenu() {
        // Acts only when the center view is exactly closed (0) or exactly fully open on the left
        // (-menuWidth). For example, with a 540-pixel menu at offset 0, it scrolls by -540. During
        // an animation or a partial drag, neither case matches and nothing happens.
        int menuWidth = menuView.getWidth();
        int x = slideView.getScrollX();
        if (x == 0) {//左面未打开
            menuView.setVisibility(View.VISIBLE);
            // The right view is hidden so that only the left view shows through as the center
            // slides away.
            detailView.setVisibility(View.INVISIBLE);
            startScrollBy(-menuWidth);//打开左面
            leftOpened = true;
        } else if (x == -menuWidth) {//左面打开
            startScrollBy(menuWidth);//关闭左面
            if(leftOpened){
                leftOpened = false;
            }
        }
    }

    /**
     * 滚动指定的距离
     */
    void startScrollBy(int delta) {
        // The delta is added to the current scroll: a target left of 0 (the left menu open)
        // reports the left side as showing, any other target reports it hidden.
        if(leftShowListener != null && slideView.getScrollX() + delta < 0){
            leftShowListener.onLeftShowChanged(true);
        }else if(leftShowListener != null){
            leftShowListener.onLeftShowChanged(false);
        }
        // The animation starts from the current offset, so callers always pass a relative
        // distance, not a target position.
        int x = slideView.getScrollX();
        int y = slideView.getScrollY();
        scroller.startScroll(x, y, delta, y, 500);//滚动  开始xy 偏移xy
        // Invalidating makes the next draw call computeScroll, which begins stepping the
        // animation.
        invalidate();
    }

    /**
     * 添加左menu布局，宽度为屏幕宽度的percentWidth倍
     */
    public void addLeftView(View menuView, float percentWidth) {
        // Only values above 1 are clamped. The width is screenWidth times the fraction, truncated;
        // for example, 1080 × 0.5 gives 540 pixels.
        if (percentWidth > 1.0f) {
            percentWidth = 1.0f;//最多为1
        }
        LayoutParams menuParams = new LayoutParams((int) (screenWidth * percentWidth),
                LayoutParams.MATCH_PARENT);
        // No alignment rule is given, so the left view sits at the parent's left edge.
        addView(menuView, menuParams);
        this.menuView = menuView;
    }

    /**
     * 设置是否允许右拉左拉
     */
    public void setSwipeEnabled(boolean leftEnabled, boolean rightEnabled) {
        this.leftEnabled = leftEnabled;
        this.rightEnabled = rightEnabled;
    }

    /**
     * 添加右menu布局，宽度为屏幕宽度的percentWidth倍
     */
    public void addRightView(View detailView, float percentWidth) {
        if (percentWidth > 1.0f) {
            percentWidth = 1.0f;//最多为1
        }
        LayoutParams detailParams = new LayoutParams((int) (screenWidth * percentWidth),
                LayoutParams.MATCH_PARENT);
        // The right view is pinned to the parent's right edge, so it is what a positive offset
        // uncovers.
        detailParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(detailView, detailParams);
        this.detailView = detailView;
    }

    /**
     * Once per frame while the scroller runs, moves the center view to the scroller's current
     * position and keeps the shade 20 pixels behind it. It then invalidates again, so the loop
     * continues until the animation finishes.
     */
    @Override
    public void computeScroll() {
        // 如果返回true，表示动画还没有结束。
        // 因为前面startScroll，所以只有在startScroll完成时 才会为false
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int oldX = slideView.getScrollX();
                int oldY = slideView.getScrollY();
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();

                // Skips the scroll when the position has not changed, but still invalidates, so
                // the animation keeps ticking.
                if (oldX != x || oldY != y) {
                    if (slideView != null) {
                        slideView.scrollTo(x, y);
                        if (x < 0) {
                            shadowLayout.scrollTo(x + 20, y);
                        } else {
                            shadowLayout.scrollTo(x - 20, y);
                        }
                    }
                }
                invalidate();  // 刷新view
            }
        }
    }

    /**
     * Steals the gesture from child views only after a horizontal move that suits the side chosen
     * at touch-down.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        float scrollX = slideView.getScrollX();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                final float dx = x - lastX;
                final float xDiff = Math.abs(dx);
                final float yDiff = Math.abs(y - lastY);

                // The move must pass the slop and be more horizontal than vertical; mostly
                // vertical moves stay with the children.
                if (xDiff > touchSlop && xDiff > yDiff) {
                    if (swipingLeft) {// 根据按下的时候的状态，决定拖动时的状态。
                        // With the left side open, a horizontal move either way starts a drag.
                        // With it closed, only a rightward move (dx > 0), which opens it, does.
                        if (scrollX < 0) {
                            dragging = true;
                            // Moving lastX to the intercept point makes the first scroll step in
                            // onTouchEvent start here rather than at the touch-down point.
                            lastX = x;
                        } else {
                            if (dx > 0) {
                                dragging = true;
                                lastX = x;
                            }
                        }
                    } else if (swipingRight) {
                        // With the right side open, only a rightward move (closing) drags; with it
                        // closed, only a leftward move (opening) drags.
                        if (scrollX > 0) {
                            if (dx > 0) {
                                dragging = true;
                                lastX = x;
                            }
                        } else {
                            if (dx < 0) {
                                dragging = true;
                                lastX = x;
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Each touch-down records the start point and clears the drag and side state
                // before choosing a side again.
                lastX = x;
                lastY = y;
                dragging = false;

                swipingLeft = false;
                swipingRight = false;

                /**
                 * 根据按下时的位置，决定产生的拖动，是左移还是右移。
                 */
                // 左右两面都隐藏
                if (scrollX == 0) {
                    // For a 1080-pixel-wide center view, x < 100 selects the left side and x > 980
                    // selects the right.
                    if (lastX < edgeSize && leftEnabled) {
                        swipingLeft = true;
                        swipingRight = false;
                    }

                    // This test runs second, so if both edge tests pass, the right side wins.
                    if (lastX > getSlideViewWidth() - edgeSize && rightEnabled) {
                        swipingLeft = false;
                        swipingRight = true;
                    }
                } else if (scrollX < 0) {
                    // With the left side partly or fully open, any touch-down can drag it.
                    swipingLeft = true;
                    swipingRight = false;
                } else if (scrollX > 0) {
                    swipingLeft = false;
                    // With the right side open by scrollX, only touches left of width minus
                    // scrollX start a right drag; for example, 1080 − 540 gives x < 540.
                    if (lastX < getSlideViewWidth() - scrollX) {
                        swipingRight = true;
                    }
                }

                // Only the side being uncovered is made visible, so the two side views never show
                // at once.
                if (swipingLeft) {
                    menuView.setVisibility(View.VISIBLE);
                    detailView.setVisibility(View.INVISIBLE);
                }
                if (swipingRight) {
                    menuView.setVisibility(View.INVISIBLE);
                    detailView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

        // Returning true redirects the rest of the gesture to onTouchEvent instead of the
        // children.
        return dragging;
    }

    @SuppressLint("Recycle")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // The tracker is obtained on first use and fed every event, so velocity is available at
        // release.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        final int action = event.getAction();
        final float x = event.getX();
        final float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                /**
                 * 如果scroller还没有停止，直接停止.有时候当用手指ontouch屏幕时让其停止
                 */
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = x;
                lastY = y;
                // With the left side fully open and the touch on the left view's area (for
                // example, x < 540 for a 540-pixel menu), returns false without consuming the
                // touch-down.
                if (slideView.getScrollX() == -getMenuViewWidth() && lastX < getMenuViewWidth()) {
                    return false;
                }
                // This check compares the touch against the left view's width, and returns false
                // when the right side is fully open and the touch lands beyond that width.
                if (slideView.getScrollX() == getDetailViewWidth() && lastX > getMenuViewWidth()) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The delta is positive when the finger moves left, which raises scrollX. For
                    // example, lastX 400 and x 380 give deltaX 20, so -540 becomes -520.
                    final float deltaX = lastX - x;
                    lastX = x;

                    final float oldScrollX = slideView.getScrollX();
                    float scrollX = oldScrollX + deltaX;

                    // These clamps stop a left-side drag from crossing zero into the right side,
                    // and a right-side drag from crossing into the left.
                    if (swipingLeft && scrollX > 0) {
                        scrollX = 0;
                    }
                    if (swipingRight && scrollX < 0) {
                        scrollX = 0;
                    }

                    // 边界
                    final float leftBound = -getMenuViewWidth();
                    final float rightBound = getDetailViewWidth();
                    // The outer bounds apply only when moving further open on an already open
                    // side. For example, with a 540-pixel menu, -530 moved by -30 gives -560,
                    // which is clamped to -540.
                    if (deltaX < 0 && oldScrollX < 0) {
                        if (scrollX > 0) {
                            scrollX = 0;
                        } else if (scrollX < leftBound) {
                            scrollX = leftBound;
                        }
                    } else if (deltaX > 0 && oldScrollX > 0) {
                        if (scrollX < 0) {
                            scrollX = 0;
                        } else if (scrollX > rightBound) {
                            scrollX = rightBound;
                        }
                    }

                    if (slideView != null) {
                        slideView.scrollTo((int) scrollX, slideView.getScrollY());
                        // The shade follows the new offset, 20 pixels behind, so it moves with the
                        // finger.
                        if (scrollX < 0) {
                            shadowLayout.scrollTo((int) scrollX + 20, slideView.getScrollY());
                        } else {
                            shadowLayout.scrollTo((int) scrollX - 20, slideView.getScrollY());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP://放手后判断是否自动关闭或打开
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Velocity is in pixels per 100 ms, so the thresholds of ±50 mean 500 pixels
                    // per second.
                    velocityTracker.computeCurrentVelocity(100);
                    final float xVelocity = velocityTracker.getXVelocity();

                    int scrollX = slideView.getScrollX();
                    int scrollTo = 0;

                    // A fast rightward fling opens the left side and a fast leftward fling closes
                    // it. Otherwise, the left side opens only past half the menu width. For
                    // example, with a 540-pixel menu, -300 is past -270, giving -540 − (−300) =
                    // -240 more.
                    if (scrollX <= 0 && swipingLeft) {
                        /**
                         * 如果向右快速拉，则显示左面
                         */
                        if (xVelocity > 50) {
                            // scrollTo holds a distance, not a target, because startScrollBy adds
                            // it to the current offset.
                            scrollTo = -getMenuViewWidth()-scrollX;
                        } else if (xVelocity < -50) {
                            /**
                             * 如果向左快速拉，则显示主面
                             */
                            scrollTo = -scrollX;
                            if(leftOpened){
                                leftOpened = false;
                            }
                        } else if (scrollX < -getMenuViewWidth() / 2) {
                            /**
                             * 超过半宽度，则显示左面
                             */
                            scrollTo = -getMenuViewWidth()-scrollX;
                        } else if (scrollX >= -getMenuViewWidth() / 2) {
                            /**
                             * 没超过半宽度，回到主面
                             */
                            scrollTo = -scrollX;
                            if(leftOpened){
                                leftOpened = false;
                            }
                        }
                    }
                    // This mirrors the left-side logic with the directions reversed. For example,
                    // with a 540-pixel right view, a slow release at 200 is at most 270, giving
                    // -200, which closes it.
                    if (scrollX >= 0 && swipingRight) {
                        if (xVelocity < -50) {
                            scrollTo = getDetailViewWidth()-scrollX;
                        } else if (xVelocity > 50) {
                            scrollTo = -scrollX;
                            if(rightOpened){
                                rightOpened = false;
                            }
                        } else if (scrollX > getDetailViewWidth() / 2) {
                            scrollTo = getDetailViewWidth()-scrollX;
                        } else if (scrollX <= getDetailViewWidth() / 2) {
                            scrollTo = -scrollX;
                            if(rightOpened){
                                rightOpened = false;
                            }
                        }
                    }
                    // If neither branch applies, the distance stays 0, yet startScrollBy still
                    // runs and notifies the listener that the left side is hidden.
                    startScrollBy(scrollTo);
                }
                break;
            default:
                break;
        }

        // Returns true for every event except the two declined touch-downs above, so later events
        // of the gesture keep arriving here.
        return true;
    }

    @Override
    public boolean performClick() {
        // Reports the click as handled whatever the superclass returns.
        super.performClick();
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        postInvalidate();
    }

    /**
     * 设置主面
     */
    public void setCenterView(View view) {
        // The center view fills the parent, while the shade view and its layer share one
        // screen-sized, centered parameter set.
        LayoutParams centerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams shadeParams = new LayoutParams(screenWidth, screenHeight);
        shadeParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        View shade = new View(context);
        shade.setBackgroundResource(R.drawable.shade_bg);

        shadowLayout.addView(shade, shadeParams);
        // The shade layer is added before the center view, so it is drawn beneath it.
        this.addView(shadowLayout, shadeParams);
        this.addView(view, centerParams);
        this.slideView = view;

        // Lifts the center view above the children added so far; side views added after this call
        // are drawn on top, since later children draw last.
        slideView.bringToFront();//最高层级
    }

    public void setLeftView(View view) {
        // Defaults the left view to half the screen width.
        this.addLeftView(view, 0.5f);
    }

    public void setOnLeftShowStateListener(ScrollStateListener listener) {
        // The listener gets true when an animation is about to head left of zero (left side
        // showing), and false otherwise.
        this.leftShowListener = listener;
    }

    public void setRightView(View view) {
        // Defaults the right view to half the screen width.
        this.addRightView(view, 0.5f);
    }
}
