package com.garrora.publish.pdf.listener;

/**
 * Called when the page shown at the top of the PDFView changes.
 */
public interface OnPageChangeListener {

    /**
     * @param page      the new current page, counted from 0
     * @param pageCount the number of pages of the document
     */
    void onPageChanged(int page, int pageCount);
}
