/*
 * Gives an image view a pressed look. It registers itself as its own touch listener, tints the
 * image gray with a multiply filter when a finger goes down, and replaces the tint when the touch
 * ends or is cancelled.
 */
package com.brinotia.base.component.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brinotia.base.component.SquareImageView;

/**
 *<pre>
 *  Description：默认底颜色
*/
public class ColorFilterImageView extends SquareImageView implements View.OnTouchListener{
    public ColorFilterImageView(Context context) {
        this(context,null);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setColorFilter(0);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still runs after the tint changes.
        return false;
    }
}
