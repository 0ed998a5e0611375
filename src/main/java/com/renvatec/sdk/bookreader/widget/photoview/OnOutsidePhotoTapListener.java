package com.renvatec.sdk.bookreader.widget.photoview;

import android.widget.ImageView;

/**
 * Interface definition for a callback to be invoked when the ImageView
 * is tapped with a single tap outside the photo.
 */
public interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive the tapped location outside the photo.<br> You will only receive a
     * callback if the tap is outside the photo.
     *
     * @param imageView - ImageView that was tapped.
     * @param x         - X position of the tap in view coordinates.
     * @param y         - Y position of the tap in view coordinates.
     */
    void onOutsidePhotoTap(ImageView imageView, float x, float y);
}
