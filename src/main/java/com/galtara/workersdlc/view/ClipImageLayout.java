/*
 * Lets the user pick a square crop of a bitmap drawn through one Matrix. Pinches scale the matrix
 * about the fingers and drags translate it. After each change, fitFrame pushes the picture back so
 * it still covers the frame. The frame is recomputed from the view size each time, so setup, size
 * changes, drawing and clipping always agree. Until setup is called and the view has a width,
 * nothing is placed.
 */
package com.galtara.workersdlc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

/**
 * 图片剪裁: the picture under a square frame (the width less horizontalPadding on each side,
 * centred). Pinch zooms and drag moves the picture, which always covers the frame;
 * getClippedBitmap returns what is inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {
    private final Matrix matrix = new Matrix();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private int horizontalPadding;
    private float lastX, lastY;
    private int lastPointers;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this call the picture and mask would never be
        // drawn.
        setWillNotDraw(false);
        maskPaint.setColor(0xaa000000);
        borderPaint.setColor(0xffffffff);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // A zoom that would leave a gap is undone at once, so zooming out stops where the
                // picture just covers the frame.
                fitFrame();
                return true;
            }
        });
    }

    /** horizontalPadding in pixels. */
    public void setup(int horizontalPadding, Bitmap bitmap) {
        this.horizontalPadding = horizontalPadding;
        this.bitmap = bitmap;
        reset();
    }

    /** Puts the picture at the smallest size that covers the frame, centred on it. */
    private void reset() {
        RectF f = frame();
        // Also called from onSizeChanged, so a setup made before layout, while the width is still
        // 0, is placed once the view is measured.
        if (bitmap == null || f.width() <= 0) {
            return;
        }
        // The larger ratio makes the shorter side fill the frame. For example, a 300 px frame and
        // a 600x400 bitmap give max(0.5, 0.75) = 0.75, so the picture is 450x300 and overhangs 75
        // px on each side.
        float s = Math.max(f.width() / bitmap.getWidth(), f.height() / bitmap.getHeight());
        matrix.setScale(s, s);
        matrix.postTranslate(f.centerX() - s * bitmap.getWidth() / 2, f.centerY() - s * bitmap.getHeight() / 2);
        invalidate();
    }

    private RectF frame() {
        // For example, width 720, padding 40 and height 1280 give a 640 px square with its top at
        // 320.
        float size = getWidth() - 2 * horizontalPadding, top = (getHeight() - size) / 2;
        return new RectF(horizontalPadding, top, horizontalPadding + size, top + size);
    }

    /** Scales the picture up to cover the frame if needed and moves it back over the frame. */
    private void fitFrame() {
        RectF frame = frame();
        if (bitmap == null || frame.width() <= 0) {
            return;
        }
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(r);
        // If the picture is too small on either axis, it is scaled about the frame centre by the
        // missing ratio and remapped, so the shift below uses the new bounds.
        if (r.width() < frame.width() || r.height() < frame.height()) {
            float s = Math.max(frame.width() / r.width(), frame.height() / r.height());
            matrix.postScale(s, s, frame.centerX(), frame.centerY());
            r.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(r);
        }
        // Once the picture covers the frame, at most one edge per axis can lie inside it, so
        // moving that edge back is enough. A left edge at frame.left + 30 gives dx = -30.
        float dx = r.left > frame.left ? frame.left - r.left : r.right < frame.right ? frame.right - r.right : 0;
        float dy = r.top > frame.top ? frame.top - r.top : r.bottom < frame.bottom ? frame.bottom - r.bottom : 0;
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
        RectF f = frame();
        canvas.drawRect(0, 0, getWidth(), f.top, maskPaint);
        canvas.drawRect(0, f.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, f.top, f.left, f.bottom, maskPaint);
        canvas.drawRect(f.right, f.top, getWidth(), f.bottom, maskPaint);
        canvas.drawRect(f, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int n = event.getPointerCount();
        // The mean of all pointers, so a two-finger gesture pans by its midpoint while the
        // detector handles scale.
        float x = 0, y = 0;
        for (int i = 0; i < n; i++) {
            x += event.getX(i) / n;
            y += event.getY(i) / n;
        }
        int action = event.getActionMasked();
        // Pans only when the pointer count matches the previous event. Adding or lifting a finger
        // moves the average, and this check keeps the picture from jumping.
        if (action == MotionEvent.ACTION_MOVE && n == lastPointers) {
            matrix.postTranslate(x - lastX, y - lastY);
            fitFrame();
        }
        lastX = x;
        lastY = y;
        // After any lift the next MOVE cannot match 0, so it only re-bases lastX and lastY.
        lastPointers = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP ? 0 : n;
        return true;
    }

    /** The part of the picture inside the frame, at the frame's size on screen. */
    public Bitmap getClippedBitmap() {
        RectF f = frame();
        // The output is the frame's size on screen, not the bitmap's resolution: a 640 px frame
        // over a large photo gives a 640x640 result.
        Bitmap out = Bitmap.createBitmap(Math.round(f.width()), Math.round(f.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Moving the frame's corner to the origin lets the display matrix be reused unchanged.
        canvas.translate(-f.left, -f.top);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
        return out;
    }
}
