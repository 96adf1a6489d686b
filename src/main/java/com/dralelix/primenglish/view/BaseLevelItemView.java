/*
 * Abstract RelativeLayout base for level item views: each constructor stores the context and
 * rewrites the shared TAG with the runtime class name, and subclasses supply initView, update and
 * isLevelOpened.
 */
package com.dralelix.primenglish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class BaseLevelItemView extends RelativeLayout {

    /**
     * Static, so one TAG is shared by every subclass; it holds the class name of whichever
     * instance was constructed last.
     */
    protected static String TAG = BaseLevelItemView.class.getSimpleName();

    public Context context;

    public BaseLevelItemView(Context context) {
        super(context);
        this.context = context;
        TAG = this.getClass().getSimpleName();
    }

    public BaseLevelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TAG = this.getClass().getSimpleName();
    }

    public BaseLevelItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        TAG = this.getClass().getSimpleName();
    }

    public abstract void initView(int level, int width, int height);

    public abstract void update();


    public abstract boolean isLevelOpened();
}
