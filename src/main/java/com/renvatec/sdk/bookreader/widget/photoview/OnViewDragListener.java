package com.renvatec.sdk.bookreader.widget.photoview;

/**
 * Receives drag distances along the x and y axes.
 */
public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
