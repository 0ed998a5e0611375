/*
 * A listener with one callback for when OCR is in progress and one for when it has finished.
 */
package com.evtatro.pagedet;

public interface OcrListener {
    void onOcrIng();

    void onOcrFinish();
}
