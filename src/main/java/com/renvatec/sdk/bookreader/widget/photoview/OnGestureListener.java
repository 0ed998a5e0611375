package com.renvatec.sdk.bookreader.widget.photoview;

/**
 * Interface definition for callbacks to be invoked on gestures over the attached ImageView.
 */
public interface OnGestureListener {
    /**
     * A callback to receive where the user flings on a ImageView. You can use this to implement
     * scrolling.
     *
     * @param startX   - Start X position
     * @param startY   - Start Y position
     * @param velocityX - Velocity on X axis
     * @param velocityY - Velocity on Y axis
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * A callback to receive ImageView scale progress. You can use this to imitate
     * scaling with a {@link android.widget.Scroller}
     *
     * @param scaleFactor - Amount of scaling
     * @param focusX      - X focus value
     * @param focusY      - Y focus value
     * @param dx          - X scroll distance
     * @param dy          - Y scroll distance
     */
    void onScale(float scaleFactor, float focusX, float focusY, float dx, float dy);

    /**
     * Implementers must supply both onScale forms. This one has no scroll distances.
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * Only this callback takes sx and sy, while OnViewDragListener uses dx and dy.
     */
    void onDrag(float sx, float sy);
}
