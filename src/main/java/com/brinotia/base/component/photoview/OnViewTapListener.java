package com.brinotia.base.component.photoview;

import android.view.View;

/**
 * Receives taps on a view together with the tap position.
 */
public interface OnViewTapListener {
    /**
     * 可点击的view
     *
     * @param view Clickable view
     * @param x    x coordinate of the tap
     * @param y    y coordinate of the tap
     */
    void onViewTap(View view, float x, float y);
}
