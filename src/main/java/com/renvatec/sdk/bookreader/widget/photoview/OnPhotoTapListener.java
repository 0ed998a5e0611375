package com.renvatec.sdk.bookreader.widget.photoview;

import android.widget.ImageView;

/**
 * Interface definition for a callback to be invoked when a tap occurs inside of the ImageView.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive a tap event.
     *
     * @param imageView - ImageView that was tapped.
     * @param x         - X position of the tap, as a fraction of the displayed photo width.
     * @param y         - Y position of the tap, as a fraction of the displayed photo height.
     */
    void onPhotoTap(ImageView imageView, float x, float y);
}
