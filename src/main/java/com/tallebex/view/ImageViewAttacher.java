/*
 * Attaches to an ImageView as its touch, double-tap and global-layout listener and drives the
 * view's image matrix. Touches go from onTouch into a GestureDetector (taps, and long press
 * through LongPressListener) and into scaleDragDetector, which calls back onDrag, onScale and
 * onFling. Every change is made to suppMatrix and then pushed through updateMatrix, which combines
 * it with baseMatrix. ZoomAnimator and FlingRunnable are posted on the view, so they share
 * suppMatrix with the gesture callbacks on the UI thread.
 */
package com.tallebex.view;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Zoom and pan engine for an ImageView. The picture is first fitted into the view (baseMatrix);
 * pinch, drag, fling and double tap then change suppMatrix, which is kept so the picture never
 * leaves the view needlessly (centred while smaller, edges held while larger).
 */
public class ImageViewAttacher implements GestureListener, View.OnTouchListener,
		GestureDetector.OnDoubleTapListener, ViewTreeObserver.OnGlobalLayoutListener {
	/**
	 * Zoom levels relative to the fitted picture. A double tap cycles 1 to 1.75 to 3 and back to
	 * 1, pinching stops growing at 3, and releasing below 1 animates back to 1.
	 */
	static final float MIN_SCALE = 1f, MID_SCALE = 1.75f, MAX_SCALE = 3f;

	ImageView view;
	View.OnLongClickListener longClickListener;
	/**
	 * Holds only the user's zoom and pan; update resets it to identity.
	 */
	final Matrix suppMatrix = new Matrix();

	private final Matrix baseMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	/**
	 * Scratch array reused by getScale so that no array is allocated per call.
	 */
	private final float[] values = new float[9];
	private final GestureDetectorCompat scaleDragDetector;
	private final GestureDetector gestureDetector;
	private FlingRunnable flingRunnable;
	/**
	 * Last view size seen in onGlobalLayout. It starts at 0, so the first laid-out size refits the
	 * picture.
	 */
	private int lastWidth, lastHeight;

	public ImageViewAttacher(ImageView imageView) {
		view = imageView;
		view.setOnTouchListener(this);
		view.getViewTreeObserver().addOnGlobalLayoutListener(this);
		// With the MATRIX scale type, the view draws with setImageMatrix instead of its own fit.
		view.setScaleType(ImageView.ScaleType.MATRIX);
		scaleDragDetector = GestureDetectorCompat.create(view.getContext(), this);
		gestureDetector = new GestureDetector(view.getContext(), new LongPressListener(this));
		gestureDetector.setOnDoubleTapListener(this);
		// The view may be unmeasured here, so width() is not positive and baseMatrix stays
		// identity until onGlobalLayout refits.
		update();
	}

	public ImageView getImageView() {
		return view;
	}

	private int width() {
		return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
	}

	private int height() {
		return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
	}

	/** Fits the drawable into the view again and drops any zoom. */
	public void update() {
		Drawable d = view.getDrawable();
		baseMatrix.reset();
		// If any size is zero, baseMatrix stays identity and the drawable is drawn at its
		// intrinsic size.
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && width() > 0 && height() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, width(), height()), Matrix.ScaleToFit.CENTER);
		}
		suppMatrix.reset();
		updateMatrix();
	}

	/** The zoom on top of the fitted picture (1 = fitted). */
	public float getScale() {
		suppMatrix.getValues(values);
		// Only MSCALE_X is read, since postScale here always scales both axes alike.
		return values[Matrix.MSCALE_X];
	}

	/** The picture's bounds in the view, or null without a drawable. */
	public RectF getDisplayRect() {
		Drawable d = view.getDrawable();
		if (d == null) {
			return null;
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(displayRect);
		// The same RectF is returned on every call, so a caller that needs to keep it must copy
		// it.
		return displayRect;
	}

	/**
	 * Returns the shift that keeps one axis of the picture in view. A picture that fits is
	 * centred: low 10, high 90 and size 200 give (200-80)/2-10 = 50. A larger picture has any gap
	 * closed: low 20 gives -20, and high 180 with size 200 gives 20; otherwise the shift is 0.
	 */
	private static float boundsShift(float low, float high, int size) {
		if (high - low <= size) {
			return (size - (high - low)) / 2 - low;
		}
		return low > 0 ? -low : high < size ? size - high : 0;
	}

	/** Keeps the picture in bounds and shows suppMatrix on the view. */
	void updateMatrix() {
		RectF r = getDisplayRect();
		if (r != null) {
			// The correction goes into suppMatrix itself, so the next gesture starts from an
			// in-bounds state.
			suppMatrix.postTranslate(boundsShift(r.left, r.right, width()), boundsShift(r.top, r.bottom, height()));
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		// drawMatrix is rebuilt because getDisplayRect left it as it was before the shift.
		view.setImageMatrix(drawMatrix);
	}

	@Override
	public void onDrag(float dx, float dy) {
		// While a pinch runs, finger movement only scales.
		if (scaleDragDetector.isInProgress()) {
			return;
		}
		suppMatrix.postTranslate(dx, dy);
		updateMatrix();
		// At a horizontal edge the parent (e.g. a pager) may take the gesture over.
		RectF r = getDisplayRect();
		ViewParent parent = view.getParent();
		// Dragging right with the left edge already at 0, or left with the right edge at the
		// view's width, cannot move the picture further, so the parent may intercept again.
		if (parent != null && r != null && ((dx > 0 && r.left >= 0) || (dx < 0 && r.right <= width()))) {
			parent.requestDisallowInterceptTouchEvent(false);
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		// Replacing flingRunnable makes an older runnable stop at its next run.
		flingRunnable = new FlingRunnable();
		flingRunnable.start((int) velocityX, (int) velocityY);
		view.post(flingRunnable);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		// Growth is refused once the scale reaches 3, while shrinking is always allowed. One step
		// can still pass 3: 2.9 × 1.1 = 3.19.
		if (getScale() < MAX_SCALE || scaleFactor < 1f) {
			suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			updateMatrix();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (view.getDrawable() == null) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (v.getParent() != null) {
				// The parent may not intercept until onDrag finds the picture at an edge.
				v.getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (flingRunnable != null) {
				flingRunnable.scroller.forceFinished(true);
				flingRunnable = null;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// zoomed out below the fitted size: grow back
			RectF r = getDisplayRect();
			if (getScale() < MIN_SCALE && r != null) {
				v.post(new ZoomAnimator(this, getScale(), MIN_SCALE, r.centerX(), r.centerY()));
			}
			break;
		}
		// Both detectors see every event, the DOWN included. Returning true keeps the rest of the
		// gesture coming here.
		gestureDetector.onTouchEvent(ev);
		scaleDragDetector.onTouchEvent(ev);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		float scale = getScale();
		// Below 1.75 the target is 1.75, below 3 it is 3, otherwise 1. A scale of 2.0 zooms to 3.
		float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
		view.post(new ZoomAnimator(this, scale, target, e.getX(), e.getY()));
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	/** The touches are taken here, so a single tap is handed on as the view's click. */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return view.performClick();
	}

	@Override
	public void onGlobalLayout() {
		// The picture is refitted only when the size changes, so a layout pass at the same size
		// keeps the user's zoom.
		if (view.getWidth() != lastWidth || view.getHeight() != lastHeight) {
			lastWidth = view.getWidth();
			lastHeight = view.getHeight();
			update();
		}
	}

	/** Scrolls the zoomed picture after a fling until the scroller stops. */
	private class FlingRunnable implements Runnable {
		final ScrollerCompat scroller = ScrollerCompat.create(view.getContext());
		private int currentX, currentY;

		void start(int velocityX, int velocityY) {
			RectF r = getDisplayRect();
			if (r == null) {
				return;
			}
			// The scroll position is how far the picture's left and top edges lie past the view's
			// origin: left -120 gives 120.
			currentX = Math.round(-r.left);
			currentY = Math.round(-r.top);
			// The range is 0 up to the picture's overflow. A picture narrower than the view gets
			// 0, so it does not move on that axis.
			int maxX = Math.max(0, Math.round(r.width() - width()));
			int maxY = Math.max(0, Math.round(r.height() - height()));
			scroller.fling(currentX, currentY, velocityX, velocityY, 0, maxX, 0, maxY, 0, 0);
		}

		@Override
		public void run() {
			// Stops when a newer fling replaced this one, when a DOWN cleared it, or when the
			// scroller finished.
			if (flingRunnable == this && scroller.computeScrollOffset()) {
				int x = scroller.getCurrX(), y = scroller.getCurrY();
				// The offset grows as the picture moves left, so the step is negated: going from
				// 120 to 150 translates by -30.
				suppMatrix.postTranslate(currentX - x, currentY - y);
				updateMatrix();
				currentX = x;
				currentY = y;
				// Schedules the next step until one of the checks above fails.
				ViewPostUtils.postCompat(view, this);
			}
		}
	}
}
