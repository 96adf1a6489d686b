package com.brinotia.base.component.photoview;

import android.graphics.RectF;

/**
 * 矩阵发生变化时的监听接口，可以获取到矩阵的效果
 */
public interface OnMatrixChangedListener {
    /**
     * 矩阵发生变化时的监听接口
     *
     * @param rect 变化一次矩阵的效果
     */
    void onMatrixChanged(RectF rect);
}
