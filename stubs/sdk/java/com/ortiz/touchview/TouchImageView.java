/*
 * Stand-in for TouchImageView (not served here): an ImageView that zooms with a pinch between 1x
 * and 3x of its fitted size, pans with a drag while zoomed, and clicks on a tap.
 */
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 3f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /** The scale type to go back to at 1x; null while not zoomed. */
    private ScaleType fitType;
    private float zoom = MIN_ZOOM;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (fitType == null) {
                    fitType = getScaleType();
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                float oldZoom = zoom;
                // The stub clamps to 1x–3x on each step, while the library lets a pinch overshoot
                // these limits and animates back on release.
                zoom = Math.max(MIN_ZOOM, Math.min(zoom * detector.getScaleFactor(), MAX_ZOOM));
                matrix.postScale(zoom / oldZoom, zoom / oldZoom, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // Unlike the library, which also zooms on a double tap and flings after a drag, this stub
        // only pans while zoomed and clicks on a tap.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (fitType != null) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Keeps the image over the view (centred where smaller), or goes back to the fitted image at 1x. */
    private void applyMatrix() {
        if (zoom == MIN_ZOOM) {
            setScaleType(fitType);
            fitType = null;
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(bounds);
            matrix.postTranslate(edgeShift(bounds.left, bounds.right, getWidth()), edgeShift(bounds.top, bounds.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    private static float edgeShift(float start, float end, float size) {
        if (end - start <= size) {
            return (size - start - end) / 2;
        }
        return start > 0 ? -start : Math.max(0, size - end);
    }
}
