package com.evrirex.parentsmeeting.modules.contentcenter.widget.nested;

/**
 * A view in the nested home list that scrolls on its own: the outer list
 * (NestedRecyclerViewParent) asks it whether it can still scroll, hands it the scroll it does
 * not consume, stops it and sends it back to the top.
 */
public interface ScrollActionView {

    /**
     * Whether the content can still move down (it is not at its top).
     */
    boolean canScrollDown();

    /**
     * Whether the content can still move up (it is not at its end).
     */
    boolean canScrollUp();

    void custom_scrollBy(int x, int y);

    void custom_stopScroll();

    void scrollToTop();
}
