package com.brinotia.base.component.photoview;

/**
 * 重写该接口，可以获取到各种手势事件
 */
interface OnGestureListener {
    /**
     * 拖动事件
     *
     * @param dx : x轴方向偏移量
     * @param dy : y轴方向偏移量
     */
    void onDrag(float dx, float dy);

    /**
     * fling事件
     *
     * @param startX:     fling的起始x坐标
     * @param startY:     fling的起始y坐标
     * @param velocityX : x轴方向速率
     * @param velocityY : y轴方向速率
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * 缩放事件
     *
     * @param scaleFactor : 当前缩放比例
     * @param focusX :     当前缩放的焦点x坐标
     * @param focusY :     当前缩放的焦点y坐标
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * 缩放事件
     *
     * @param scaleFactor : 当前缩放的比例
     * @param focusX : 当前缩放的焦点x坐标
     * @param focusY : 当前缩放的焦点y坐标
     * @param dx :     x轴方向偏移量
     * @param dy :     y轴方向偏移量
     */
    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);
}
