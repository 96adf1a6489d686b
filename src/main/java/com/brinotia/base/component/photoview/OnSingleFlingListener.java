package com.brinotia.base.component.photoview;

import android.view.MotionEvent;

/**
 * 单次fling事件监听接口
 */
public interface OnSingleFlingListener {
    /**
     * 单次fling事件
     *
     * @param e1        第一个ACTION_DOWN MotionEvent
     * @param e2        最后一个ACTION_MOVE MotionEvent
     * @param velocityX X轴上的移动速度（像素/秒）
     * @param velocityY Y轴上的移动速度（像素/秒）
     * @return true表示消费并拦截fling事件，不继续传递，否则，fling事件将继续传递给后续组件
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
