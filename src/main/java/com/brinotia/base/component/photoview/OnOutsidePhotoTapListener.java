package com.brinotia.base.component.photoview;

import android.widget.ImageView;

/**
 * 在界定范围外的phototap事件监听接口
 */
public interface OnOutsidePhotoTapListener {
    /**
     * 在界定范围外的phototap事件监听接口
     *
     * @param imageView TapImageView
     */
    void onOutsidePhotoTap(ImageView imageView);
}
