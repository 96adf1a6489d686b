/*
 * A GridView that measures its height against a very large AT_MOST bound, so it reports the height
 * of all its rows instead of scrolling them itself.
 */
package com.brinotia.base.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容展开的 GridView，可放进滚动容器里
 */
public class WrapContentGridView extends GridView {
    public WrapContentGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * MAX_VALUE >> 2 keeps the size within the 30 bits a MeasureSpec has for size, because the top
     * two bits hold the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度测量，显示全部行
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
