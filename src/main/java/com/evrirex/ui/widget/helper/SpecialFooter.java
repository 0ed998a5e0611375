package com.evrirex.ui.widget.helper;

/**
 * A child of {@link com.evrirex.ui.widget.EasyScrollLayout} placed under the content. It is shown
 * by a negative content offset, which it sets itself from the scrolls the layout hands it. The
 * int state passed with a scroll is the nested-scroll type: 0 a drag, 1 a fling.
 */
public interface SpecialFooter {

    /** Measures the footer; the specs are the layout's own. */
    void onMeasureDimen(int widthMeasureSpec, int heightMeasureSpec);

    /**
     * Fills location[0] (left) and location[1] (top) of the footer, with no content offset.
     * startPixel is the bottom of the content.
     */
    void onFillLocation(int startPixel, int[] location);

    /** A drag starts, on the layout or on a nested child. */
    void onSlideStarted();

    /** A drag on the layout itself ended without a fling; true if the footer takes over. */
    boolean catchUserSlide(int dy);

    /** A fling on the layout itself; true if the footer takes it and the layout does not fling. */
    boolean catchUserFling(int velocityY);

    /** A nested drag ended without a fling; true if the footer takes over. */
    boolean catchNestSlide(int dy);

    /** A nested fling; true if the footer takes it and the child does not fling. */
    boolean catchNestFling(int velocityY);

    /** A scroll before the content scrolls; returns what it used. */
    int catchPreScroll(int dy, int state);

    /** What is left after the content could scroll no more; returns what it used. */
    int catchEndScroll(int dy, int state);
}
