/*
 * Handles confirmed single taps for a PhotoViewAttacher and notifies its listeners in a fixed
 * order. The click listener goes first, then the view-tap listeners, then either the photo-tap or
 * the outside-tap listener. Double taps are forwarded to a JniLib1747814368 call.
 */
package com.renvatec.sdk.bookreader.widget.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fort.andJni.JniLib1747814368;

/**
 * The Default OnDoubleTapListener
 */
public class DefaultOnDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    /**
     * Single-tap handling reads its listeners, its image view and its display rectangle from here.
     */
    private PhotoViewAttacher attacher;

    /**
     * Instantiates a new DefaultOnDoubleTapListener
     *
     * @param attacher PhotoViewAttacher
     */
    public DefaultOnDoubleTapListener(PhotoViewAttacher attacher) {
        JniLib1747814368.cV(this, attacher, 814);
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        return JniLib1747814368.cZ(this, ev, 813);
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Wait for the confirmed onDoubleTap() instead
        return false;
    }

    /**
     * Runs only after the detector rules out a double tap, so a double tap never reaches here.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (null != attacher.mOnClickListener) {
            attacher.mOnClickListener.onClick(attacher.mImageView);
        }
        // When this is null, neither the photo listener nor the outside listener runs, and the
        // method returns false.
        final RectF displayRect = attacher.getDisplayRect();
        final float x = event.getX(), y = event.getY();

        // Newest listeners first; stop once one consumes the tap
        for (int i = attacher.mViewTapListenerList.size() - 1; i >= 0; i--) {
            OnViewTapListener viewTapListener = attacher.mViewTapListenerList.get(i);
            if (viewTapListener != null) {
                if (viewTapListener.onViewTap(attacher.mImageView, x, y)) {
                    break;
                }
            }
        }

        // Check to see if the user tapped on the photo
        if (null != displayRect) {
            if (displayRect.contains(x, y)) {

                // This gives fractions of the photo's size: with left 100, width 400 and x 300,
                // xResult is 0.5.
                float xResult = (x - displayRect.left) / displayRect.width();
                float yResult = (y - displayRect.top) / displayRect.height();

                if (null != attacher.mPhotoTapListener) {
                    attacher.mPhotoTapListener.onPhotoTap(attacher.mImageView, xResult, yResult);
                }
                // Returns true for every tap inside the photo, whether or not a photo-tap listener
                // is set.
                return true;
            } else {
                if (null != attacher.mOutsidePhotoTapListener) {
                    attacher.mOutsidePhotoTapListener.onOutsidePhotoTap(attacher.mImageView, x, y);
                }
            }
        }
        return false;
    }
}
