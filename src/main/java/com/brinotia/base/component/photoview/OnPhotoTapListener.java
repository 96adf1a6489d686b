package com.brinotia.base.component.photoview;

import android.widget.ImageView;

/**
 * photo点击事件接口
 */
public interface OnPhotoTapListener {
    /**
     * photo点击事件
     *
     * @param view TapImageView
     * @param x    相对宽度，即屏幕点击直接坐标占width的百分比
     * @param y    相对高度，即屏幕点击直接坐标占height的百分比
     */
    void onPhotoTap(ImageView view, float x, float y);
}
