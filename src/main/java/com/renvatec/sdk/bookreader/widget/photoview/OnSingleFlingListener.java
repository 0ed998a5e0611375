package com.renvatec.sdk.bookreader.widget.photoview;

import android.view.MotionEvent;

/**
 * Receives a fling's two motion events and velocities and returns a boolean.
 */
public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
