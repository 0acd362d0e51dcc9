/*
 * Draws its drawable through one Matrix, which fitImage resets to a centred fit and which zooms
 * and drags then change by post-operations. mScale tracks the zoom relative to that fit. Every
 * change ends in fixTranslation, which maps the drawable's bounds through the matrix and shifts
 * the image back into place. A new drawable or a new view size resets the zoom to 1.
 */
package kr.lorreren.kstar.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image, zooms with a pinch (1x to 4x) or a double tap (1x / 2.5x) and
 * pans the zoomed image with a drag. While zoomed it reports that it can scroll horizontally, so
 * ExtendedViewPager lets it pan before paging.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix mMatrix = new Matrix();
    /**
     * Zoom relative to the fitted size; zoom keeps it within 1 to MAX_SCALE, and fitImage resets
     * it to 1.
     */
    private float mScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the change since the previous scale event, so multiplying by
                // mScale gives the new absolute zoom.
                zoom(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 returns to the fitted size; at 1 it zooms to 2.5 around the
                // tapped point.
                zoom(mScale > 1f ? 1f : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The return value is not used by onTouchEvent; this exit only stops panning while
                // the image is at fitted size.
                if (mScale <= 1f)
                    return false;
                // dx and dy are the previous position minus the current one, so translating by
                // their negation moves the image with the finger.
                mMatrix.postTranslate(-dx, -dy);
                fixTranslation();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true for every event, including the first touch, keeps the rest of the gesture
        // coming to this view for both detectors.
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = getImageRect();
        if (mScale <= 1f || rect == null)
            return false;
        // The 1-pixel margins absorb rounding. For example, with width 1080 and rect.right at
        // 1080.5, it reports no room to scroll right.
        return direction < 0 ? rect.left < -1f : rect.right > getWidth() + 1f;
    }

    /** Centres the image, scaled to fit the view, at zoom 1. */
    private void fitImage() {
        Drawable d = getDrawable();
        mScale = 1f;
        mMatrix.reset();
        // Before layout the view size is 0, so the matrix stays identity; onSizeChanged calls this
        // again once the size is known.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            mMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(mMatrix);
    }

    private void zoom(float scale, float focusX, float focusY) {
        // Clamped first, so a pinch to 5 stays at 4 and one below 1 stays at 1.
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        // Scales by the ratio of new to old zoom around the focus point; going from 2 to 3, for
        // example, applies 1.5.
        mMatrix.postScale(scale / mScale, scale / mScale, focusX, focusY);
        mScale = scale;
        fixTranslation();
    }

    /** Keeps the image over the view: centred on an axis it does not fill, edge to edge otherwise. */
    private void fixTranslation() {
        RectF rect = getImageRect();
        if (rect != null) {
            mMatrix.postTranslate(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(mMatrix);
    }

    /**
     * For a view 1000 wide, an image spanning 100 to 700 is narrower, giving (1000 - 600) / 2 -
     * 100 = 100, which moves it to 200..800. An image spanning 50 to 1550 gives -50, which pulls
     * its left edge to 0.
     */
    private static float offset(float start, float end, float size) {
        if (end - start <= size)
            return (size - (end - start)) / 2f - start;
        if (start > 0)
            return -start;
        if (end < size)
            return size - end;
        return 0f;
    }

    private RectF getImageRect() {
        Drawable d = getDrawable();
        if (d == null)
            return null;
        // The drawable's own bounds are mapped through the current matrix to get where it is drawn
        // in view coordinates.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        return rect;
    }
}
