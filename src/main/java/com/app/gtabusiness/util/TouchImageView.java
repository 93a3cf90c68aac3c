package com.app.gtabusiness.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its image, zooms it with two fingers up to MAX_SCALE and pans the zoomed
 * image with one finger, never past its edges.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted image: 1 shows the whole image.
     */
    private float saveScale = 1f;
    private int viewWidth;
    private int viewHeight;
    private float fitWidth;
    private float fitHeight;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = Math.max(1f, Math.min(MAX_SCALE, saveScale * detector.getScaleFactor()));
                float factor = newScale / saveScale;
                saveScale = newScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // One finger pans; two fingers are the scale detector's
                if (event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTranslation();
                    setImageMatrix(matrix);
                    last.set(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Panning goes on from the finger that stays down
                int index = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(index), event.getY(index));
                break;
        }
        return true;
    }

    /**
     * Whether the zoomed image can still move in that direction: negative asks about showing more
     * of its left side, positive more of its right side.
     */
    public boolean canScrollHorizontallyFroyo(int direction) {
        matrix.getValues(values);
        float x = values[Matrix.MTRANS_X];
        float width = fitWidth * saveScale;
        if (direction < 0) {
            return x < -1;
        }
        return x + width > viewWidth + 1;
    }

    /**
     * A new image (one that loads over the placeholder) starts fitted, even when the old one was
     * zoomed.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        saveScale = 1f;
        super.setImageDrawable(drawable);
        requestLayout();
    }

    /**
     * While not zoomed, fits the image into the view and centres it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        Drawable drawable = getDrawable();
        if (saveScale != 1f || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(), (float) viewHeight / drawable.getIntrinsicHeight());
        fitWidth = scale * drawable.getIntrinsicWidth();
        fitHeight = scale * drawable.getIntrinsicHeight();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Keeps the image edges at or beyond the view edges, or centres the image along an axis where
     * it is smaller than the view.
     */
    private void fixTranslation() {
        matrix.getValues(values);
        float fixX = fixTrans(values[Matrix.MTRANS_X], viewWidth, fitWidth * saveScale);
        float fixY = fixTrans(values[Matrix.MTRANS_Y], viewHeight, fitHeight * saveScale);
        matrix.postTranslate(fixX, fixY);
    }

    private float fixTrans(float trans, float viewSize, float contentSize) {
        float minTrans = contentSize <= viewSize ? (viewSize - contentSize) / 2 : viewSize - contentSize;
        float maxTrans = contentSize <= viewSize ? minTrans : 0;
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > maxTrans) {
            return maxTrans - trans;
        }
        return 0;
    }
}
