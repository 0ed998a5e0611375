package com.renvatec.sdk.bookreader.widget.photoview;

/**
 * Receives each scale factor together with its focus point.
 */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
