/*
 * Displays a drawable through an image matrix made of two parts: baseMatrix fits the drawable
 * centered in the view, and suppMatrix holds the user's zoom and pan. Touch events go to a
 * ScaleGestureDetector and a GestureDetector, whose callbacks call onScale, onDrag and onTap. Each
 * change goes through applyMatrix, which combines the two matrices into drawMatrix, pulls the
 * image back to the center or to the edges, and reports the resulting rectangle. A new drawable or
 * a new view size rebuilds baseMatrix and clears suppMatrix, which discards any zoom.
 */
package com.brinotia.base.component.photoview;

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
 * 可缩放的图片：双指缩放，双击放大/还原，放大后可拖动；图片先按 FIT_CENTER 放入视图
 */
public class PhotoView extends ImageView implements OnGestureListener {
    /**
     * Zoom stays between 1 and MAX_SCALE times the fitted size. A double tap below MID_SCALE zooms
     * to MID_SCALE, and a double tap at or above it goes back to 1.
     */
    private static final float MAX_SCALE = 3.0f;
    private static final float MID_SCALE = 1.75f;

    private final Matrix baseMatrix = new Matrix();//FIT_CENTER
    private final Matrix suppMatrix = new Matrix();//用户的缩放和拖动
    private final Matrix drawMatrix = new Matrix();
    /**
     * A scratch array that getScale reuses, so reading the scale does not allocate each time.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    private OnMatrixChangedListener matrixChangeListener;
    private OnScaleChangedListener scaleChangeListener;
    private OnPhotoTapListener photoTapListener;
    private OnOutsidePhotoTapListener outsidePhotoTapListener;
    private OnViewTapListener viewTapListener;
    private OnViewDragListener viewDragListener;
    private OnSingleFlingListener singleFlingListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super is called directly because ImageView applies the image matrix only in MATRIX mode.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                PhotoView.this.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report the scroll, fling and
                // taps of this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Two-finger moves are left to the scale detector so they do not pan the image as
                // well. Scroll distances are the old position minus the new one, so they are
                // negated to move the image with the finger.
                if (!scaleDetector.isInProgress()) {
                    onDrag(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // When a fling listener is set, its result is returned and the local onFling,
                // which does nothing, is skipped.
                if (singleFlingListener != null) {
                    return singleFlingListener.onFling(e1, e2, velocityX, velocityY);
                }
                PhotoView.this.onFling(e2.getX(), e2.getY(), velocityX, velocityY);
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Example: at scale 1 the target is 1.75 and the factor is 1.75. At scale 2.5 the
                // target is 1 and the factor is 0.4. Both zooms are centered on the tap point.
                float target = getScale() < MID_SCALE ? MID_SCALE : 1.0f;
                onScale(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This fires only after the double-tap timeout passes, so a double tap is not also
                // counted as a single tap.
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.scaleChangeListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        this.outsidePhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public void setOnViewDragListener(OnViewDragListener listener) {
        this.viewDragListener = listener;
    }

    public void setOnSingleFlingListener(OnSingleFlingListener listener) {
        this.singleFlingListener = listener;
    }

    /**
     * 当前缩放比例，1 为 FIT_CENTER 的原始大小
     */
    public float getScale() {
        // suppMatrix is only ever scaled uniformly, so its X scale entry is the zoom, and
        // translations leave that entry unchanged.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * 图片当前在视图里的位置，没有图片时为 null
     */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Mapping the intrinsic bounds through the full matrix gives the image's rectangle in view
        // coordinates.
        drawMatrix.mapRect(rect);
        return rect;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView 的构造方法里也会调到这里，那时手势还没建好
        if (gestureDetector != null) {
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size refits the image and resets the user's zoom to 1.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 放大时自己处理拖动，不让 ViewPager 翻页
        if (getParent() != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The decision is made only on ACTION_DOWN, from the scale at that moment, and it
            // holds for the whole gesture.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.0f);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true on every event keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // At scale 1 the image is never larger than the view, and applyMatrix would center it
        // again anyway, so a pan is ignored.
        if (getScale() <= 1.0f) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
        if (viewDragListener != null) {
            viewDragListener.onDrag(dx, dy);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // 没有惯性滑动
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        onScale(scaleFactor, focusX, focusY, 0, 0);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy) {
        float scale = getScale();
        // 缩放限制在 1 到 MAX_SCALE 之间
        float target = Math.max(1.0f, Math.min(MAX_SCALE, scale * scaleFactor));
        // Example: scale 2.5 with a detector factor of 1.6 would give 4.0, which is clamped to
        // 3.0, so the factor applied becomes 1.2. The scale listener receives this clamped factor.
        float factor = target / scale;
        suppMatrix.postScale(factor, factor, focusX, focusY);
        // The three-argument overload passes zero here, so that path only scales.
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
    }

    private void onTap(float x, float y) {
        if (viewTapListener != null) {
            viewTapListener.onViewTap(this, x, y);
        }
        // The view tap listener runs for every tap. After it, the photo or the outside listener
        // runs depending on where the tap lands, and performClick runs last.
        RectF rect = getDisplayRect();
        if (rect != null && rect.contains(x, y)) {
            if (photoTapListener != null) {
                // Example: with the rectangle's left at 100 and a width of 400, a tap at x 300
                // gives 0.5, the position inside the image as a fraction from 0 to 1.
                photoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            }
        } else if (outsidePhotoTapListener != null) {
            outsidePhotoTapListener.onOutsidePhotoTap(this);
        }
        performClick();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        suppMatrix.reset();
        // Without a laid-out width or an intrinsic size, baseMatrix stays the identity and the
        // drawable is drawn at its raw size.
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * 合成矩阵；图片比视图小的方向居中，比视图大的方向不留空白
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            // The correction is added to suppMatrix itself, not just to the drawn matrix, so later
            // drags and zooms start from the corrected position. The matrix is then combined again
            // to apply it.
            suppMatrix.postTranslate(fixOffset(rect.left, rect.right, getWidth()), fixOffset(rect.top, rect.bottom, getHeight()));
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            rect = getDisplayRect();
        }
        setImageMatrix(drawMatrix);
        // The listener is notified only when there is a drawable.
        if (matrixChangeListener != null && rect != null) {
            matrixChangeListener.onMatrixChanged(rect);
        }
    }

    /**
     * Returns the shift for one axis. Example: in a view 1000 wide, an image from 100 to 700 fits,
     * so it shifts by (1000-600)/2-100 = 100 to center it. An image from 200 to 1700 shifts by
     * -200, and one from -900 to 600 shifts by 400, closing the gap.
     */
    private float fixOffset(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }
}
