package com.renvatec.sdk.bookreader.widget.photoview;

import android.graphics.RectF;

/**
 * A callback to receive when the internal Matrix has changed for a given ImageView.
 */
public interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the given ImageView has changed.
     *
     * @param rect - Rectangle displaying the updated Matrix bounds
     */
    void onMatrixChanged(RectF rect);
}
