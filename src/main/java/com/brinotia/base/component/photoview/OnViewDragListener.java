package com.brinotia.base.component.photoview;

/**
 * Receives drag deltas of the touch point while a view is dragged.
 */
public interface OnViewDragListener {
    /**
     * Callback for when the view is dragged.
     *
     * @param dx : The change of x coordinate of the touch point
     * @param dy : The change of y coordinate of the touch point
     */
    void onDrag(float dx, float dy);
}
