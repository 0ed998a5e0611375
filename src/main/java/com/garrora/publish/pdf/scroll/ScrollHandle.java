package com.garrora.publish.pdf.scroll;

import com.garrora.publish.pdf.PDFView;

/**
 * A handle that shows the scroll position of a PDFView.
 */
public interface ScrollHandle {

    /**
     * Adds the handle to the given view.
     */
    void setupLayout(PDFView pdfView);

    /**
     * Removes the handle from its PDFView.
     */
    void destroyLayout();

    /**
     * Moves the handle to a position between 0 (top) and 1 (end of the document).
     */
    void setScroll(float position);
}
