package com.renvatec.sdk.bookreader.widget.photoview;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when the view is tapped with a single tap.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on a ImageView.
     *
     * @param view - View the user tapped.
     * @param x    - X position of the tap in view coordinates.
     * @param y    - Y position of the tap in view coordinates.
     * @return true to stop the tap from reaching further listeners
     */
    boolean onViewTap(View view, float x, float y);

}
