package com.garrora.publish.pdf.listener;

/**
 * Called on every scroll of the PDFView.
 */
public interface OnPageScrollListener {

    /**
     * @param page           the current page, counted from 0
     * @param positionOffset how far the document is scrolled, 0 at the top and 1 at the end
     */
    void onPageScrolled(int page, float positionOffset);
}
