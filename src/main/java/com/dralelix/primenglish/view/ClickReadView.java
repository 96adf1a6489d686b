/*
 * Shows a book page image stretched to fill the view and draws a marker over each touch region of
 * the page, plus a second marker over the track being read. Track edges are fractions of the
 * view's width and height, so the same values serve for drawing and for hit testing. A tap picks
 * the first track whose box holds the point, stores it as readingTrack, reports it through the
 * callback and redraws. showReadingTrack moves the reading marker without a touch.
 */
package com.dralelix.primenglish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.dralelix.primenglish.R;
import com.dralelix.primenglish.activity.ClickReadActivity;
import com.dralelix.primenglish.model.Page;
import com.dralelix.primenglish.model.Track;
import com.dralelix.primenglish.service.BookResManager;
import com.brinotia.base.util.BaseListUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class ClickReadView extends AppCompatImageView {
    private static String TAG = "ClickReadView";
    private Context context;

    private Page page;

    private Track readingTrack;

    private ClickReadViewCallBack callBack;

    private Drawable itemDrawable;//绘制一个圆圈表示在这个区域可以进行点读

    private Drawable readingDrawable;//绘制一个圆圈表示当前正在读的内容

    public ClickReadView(Context context) {
        super(context);
        init(context);
    }

    public ClickReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClickReadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // FIT_XY stretches the image to the view's exact bounds, which keeps the fractional track
        // boxes lined up with the picture.
        this.setScaleType(ScaleType.FIT_XY);
        initPaint();
    }

    public void setCallBack(ClickReadViewCallBack callBack) {
        this.callBack = callBack;
    }

    private void initPaint() {
        // Both drawables are loaded once, and each draw only changes their bounds.
        itemDrawable = getResources().getDrawable(R.drawable.shape_clickread_itembg);
        readingDrawable = getResources().getDrawable(R.drawable.shape_reading_itembg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing extra is drawn without a page or with no tracks. When ClickReadActivity.bgFlag
        // is false the markers are hidden too, but touches still work.
        if (page == null || BaseListUtil.isEmpty(page.getTrack())) {
            Log.d(TAG, "onDraw  没有圆圈");
            return;
        }
        if (!ClickReadActivity.bgFlag) {
            return;
        }

        if (page == null || BaseListUtil.isEmpty(page.getTrack())) {
            return;
        }
        List<Track> tracks = page.getTrack();

        // For example, a track with left 0.1 and right 0.3 on a 1000 px wide view spans x 100 to
        // 300; the cast to int truncates.
        float w = this.getMeasuredWidth();
        float h = this.getMeasuredHeight();

        for (Track track : tracks) {
            double l = track.getTrackLeft();
            double r = track.getTrackRight();
            double t = track.getTrackTop();
            double b = track.getTrackBottom();
            Rect rect = new Rect();
            rect.left = (int) (l * w);
            rect.right = (int) (r * w);
            rect.top = (int) (t * h);
            rect.bottom = (int) (b * h);
            itemDrawable.setBounds(rect);
            itemDrawable.draw(canvas);
        }

        Rect rect = new Rect();
        if (readingTrack != null) {
            double l = readingTrack.getTrackLeft();
            double r = readingTrack.getTrackRight();
            double t = readingTrack.getTrackTop();
            double b = readingTrack.getTrackBottom();
            rect.left = (int) (l * w);
            rect.right = (int) (r * w);
            rect.top = (int) (t * h);
            rect.bottom = (int) (b * h);
        } else {
            // With no reading track the marker gets a zero-size rectangle.
            rect.left = rect.right = rect.top = rect.bottom = 0;
        }

        readingDrawable.setBounds(rect);
        readingDrawable.draw(canvas);
    }

    public void setPage(String resUrl, Page page) {
        this.page = page;
        String imgPath = "file://" + BookResManager.getBookImgPath(context, resUrl, page.getPageName());
        Glide.with(context).load(imgPath).into(this);
        this.postInvalidate();
    }

    public Page getPage() {
        return page;
    }

    /**
     * Only ACTION_DOWN is hit-tested, and the event still goes on to the image view's own
     * handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                doOnTouchEvent(event);
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    private void doOnTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        if (page == null || BaseListUtil.isEmpty(page.getTrack())) {
            return;
        }
        List<Track> tracks = page.getTrack();

        // A tap outside every box clears readingTrack but returns without a callback or redraw, so
        // the old reading marker stays on screen until the next draw.
        readingTrack = null;
        float w = this.getMeasuredWidth();
        float h = this.getMeasuredHeight();

        //计算触摸点在哪个点读区域，给readingTrack赋值
        for (Track track : tracks) {
            double l = track.getTrackLeft();
            double r = track.getTrackRight();
            double t = track.getTrackTop();
            double b = track.getTrackBottom();
            l = l * w;
            r = r * w;
            t = t * h;
            b = b * h;
            // Edges are inclusive, and where boxes overlap the first match in list order wins.
            if (x >= l && x <= r && y >= t && y <= b) {
                readingTrack = track;
                break;
            }
        }

        if (readingTrack == null) {
            return;
        }
        if (callBack != null) {
            callBack.onTrackTouched(this, event, readingTrack);
        }
        this.invalidate();
    }

    /**
     * Lets the caller set the reading marker, or clear it with null, without a touch; it only
     * triggers a redraw.
     */
    public void showReadingTrack(Track readingTrack) {
        this.readingTrack = readingTrack;
        this.invalidate();
    }

    public interface ClickReadViewCallBack {
        void onTrackTouched(ClickReadView view, MotionEvent event, Track track);
    }
}
