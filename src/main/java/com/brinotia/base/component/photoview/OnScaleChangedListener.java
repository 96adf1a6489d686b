package com.brinotia.base.component.photoview;

/**
 * 缩放事件监听接口
 */
public interface OnScaleChangedListener {
    /**
     * 缩放事件监听接口
     *
     * @param scaleFactor 当前手势缩放比例
     * @param focusX      缩放的焦点x坐标
     * @param focusY      缩放的焦点y坐标
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
