/*
 * Receives the OCR outcome on the main thread: either a parsed result, or a failure when none was
 * produced.
 */
package com.evrirex.parentsmeeting.modules.chinesepaterner.business;

public interface OcrRequestListener {

    void onRequestSuccess(OcrRequestResult postResult);

    void onRequestFailure();
}
