/*
 * Shows an image that can be pinch-zoomed and panned. The drawn transform has two layers:
 * baseMatrix fits the drawable into the view, and zoomMatrix holds the user's scaling and panning
 * on top. applyMatrix combines them into drawMatrix for the ImageView. fitImage recomputes the
 * base and clears the zoom whenever the size or drawable changes, while the scale listener and
 * onTouchEvent only ever change zoomMatrix.
 */
package com.zalveren.album.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Photo page that pinch-zooms (1x to 4x) and pans while zoomed; the image starts fitted to the
 * view. Taps and long presses still reach the click listeners.
 */
public class ZoomImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Total zoom relative to the fitted image, kept between 1 and MAX_SCALE; panning is handled
     * only while it is above 1.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The factor is clamped, then recomputed so the matrix and scale stay in step: at
                // scale 3.5, a gesture factor of 1.5 would give 5.25, so the target becomes 4 and
                // the applied factor becomes 4/3.5, about 1.14.
                float target = Math.max(1f, Math.min(scale * factor, MAX_SCALE));
                factor = target / scale;
                scale = target;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    /**
     * Centers the image at the largest size that fits the view, and drops any zoom.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Skipped until the view has a size and the drawable reports a positive intrinsic size,
        // since both rectangles must be non-empty.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        scale = 1f;
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // The zoom is applied after the fit, so focus points and pan offsets are in view pixels.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = false;
        }
        if (scale > 1f) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // No panning during a pinch or with several fingers; the last position is
                    // still updated below, so the next single-finger move does not jump.
                    if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                        float dx = event.getX() - lastX;
                        float dy = event.getY() - lastY;
                        // Once one move step exceeds 8 pixels (|dx| + |dy|), the gesture stays a
                        // drag until the next ACTION_DOWN and is consumed rather than clicked.
                        dragging |= Math.abs(dx) + Math.abs(dy) > 8;
                        zoomMatrix.postTranslate(dx, dy);
                        applyMatrix();
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                default:
                    break;
            }
            // Keeps the pager from taking the drag while the photo is zoomed.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (dragging || scaleDetector.isInProgress()) {
            return true;
        }
        // Otherwise the base class gets the event, so click and long-click listeners fire, and the
        // view still claims the whole gesture.
        return super.onTouchEvent(event) || true;
    }
}
