/*
 * Draws a square handwriting pad. Strokes go into an offscreen RGB_565 bitmap that starts white
 * with a dashed grid: horizontal, vertical and both diagonals. onDraw scales that bitmap to the
 * view. Each touch event extends a single Path and redraws the whole path onto the bitmap.
 * setOriginal and clear replace the bitmap, hasChange tells whether a stroke began since the last
 * reset, and getBitmap returns the live bitmap.
 */
package com.brinotia.base.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 米字格手写视图，笔迹画在离屏位图上
 */
public class BabyWrittingView extends View {


    /**
     * Offscreen surface holding the grid and every stroke; strokeCanvas draws into it.
     */
    private Bitmap strokeBitmap;
    private Canvas strokeCanvas;
    private Paint mDashPaint;//文本虚线
    private Paint mUserPaint;//用户画笔

    /**
     * Set on ACTION_DOWN and cleared by reset.
     */
    private boolean makeChange = false;

    private int width = 0;
    private int height = 0;

    /**
     * Collects every stroke since the last reset; the whole path is redrawn on each touch event.
     */
    private Path touchPath = new Path();

    public BabyWrittingView(Context context) {
        super(context);
        init();
    }

    public BabyWrittingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BabyWrittingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mDashPaint = new Paint();
        mDashPaint.setColor(Color.LTGRAY);
        mDashPaint.setAntiAlias(true);
        mDashPaint.setStyle(Paint.Style.STROKE);
        mDashPaint.setStrokeWidth(2);//给一个合适的宽度，稍微看出来点就好
        // Dashes 5 px long with 5 px gaps.
        mDashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        mUserPaint = new Paint();//black
        mUserPaint.setColor(Color.BLACK);
        mUserPaint.setAntiAlias(true);
        mUserPaint.setStyle(Paint.Style.STROKE);
        mUserPaint.setDither(true);
        mUserPaint.setFilterBitmap(true);//设置过滤，不然顶层拉升的时候有马赛克
        mUserPaint.setStrokeJoin(Paint.Join.ROUND);
        mUserPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, and height is then set equal to width, so
        // the view is always square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        width = getMeasuredWidth();
        height = width;
        if (width <= 0) {
            return;
        }
        setMeasuredDimension(width, height);
        if (mUserPaint != null) {
            // Integer division: a 600 px wide view gets a 20 px stroke.
            mUserPaint.setStrokeWidth(width / 30);
        }
        // The bitmap is created once, at the first measure with a positive width; later size
        // changes keep it, and onDraw scales it.
        if (strokeBitmap == null) {
            initCanvas();
        }

    }


    private void initCanvas() {
        if (width <= 0) {//如果区域还没测量，先不做初始化，避免位图创建失败
            return;
        }
        // The old bitmap is recycled before it is replaced.
        if (strokeBitmap != null && !strokeBitmap.isRecycled()) {//回收旧位图后重新创建
            strokeBitmap.recycle();
            strokeBitmap = null;
        }
        // RGB_565 has no alpha, so the white fill from drawGrid makes the surface opaque.
        strokeBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.RGB_565);
        strokeCanvas = new Canvas(strokeBitmap);
        drawGrid(strokeCanvas);
        invalidate();//强制刷新view
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        System.out.println("hw touch " + event.getAction() + ",x." + event.getX() + ",y." + event.getY());
        float x = event.getX();
        float y = event.getY();

        // DOWN starts a new subpath; earlier subpaths stay in the path until reset.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                makeChange = true;
                touchPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touchPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touchPath.lineTo(x, y);
                break;
            default:
                break;
        }

        // 画到离屏位图并刷新
        strokeCanvas.drawPath(touchPath, mUserPaint);
        invalidate();
        return true;
    }

    private void drawGrid(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        //横线
        canvas.drawLine(0, height / 2, width, height / 2, mDashPaint);
        //竖线
        canvas.drawLine(width / 2, 0, width / 2, height, mDashPaint);
        //斜线 1
        canvas.drawLine(0, 0, width, height, mDashPaint);
        //斜线 2
        canvas.drawLine(0, height, width, 0, mDashPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 把离屏画布绘制到当前画布
        Rect src = new Rect(0, 0, strokeBitmap.getWidth(),
                strokeBitmap.getHeight());
        Rect dst = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawBitmap(strokeBitmap, src, dst, null);
    }


    public void setOriginal(Bitmap bitmap) {
        if (bitmap == null) {
            initCanvas();
        } else {
            if (strokeBitmap != null && !strokeBitmap.isRecycled()) {
                strokeBitmap.recycle();
                strokeBitmap = null;
            }
            // The copy is mutable so that strokes can be drawn on it; the grid is not redrawn, and
            // the given image is used as it is.
            strokeBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
            strokeCanvas = new Canvas(strokeBitmap);
        }
        // Replacing the image also drops any pending path and the change flag.
        reset();
    }

    //重置路径和修改状态
    public void reset() {
        touchPath.reset();
        makeChange = false;
        invalidate();
    }

    //清空画布
    public void clear() {
        // Discards all strokes with a fresh grid bitmap and a reset path.
        initCanvas();
        reset();
    }


    public boolean hasChange() {
        return makeChange;
    }


    /**
     * Returns the live bitmap, not a copy; later strokes change it, and clear or setOriginal
     * recycles it.
     */
    public Bitmap getBitmap() {
        return strokeBitmap;
    }
}
