/*
 * Receives one OCR upload outcome: recognized text, a server error status, or a network failure.
 */
package com.evrirex.parentsmeeting.modules.iwriter.http;

public interface OcrHttpCallback {
    
    public void onSuccess(String title, String text);
    
    public void onFailure(int status, String errorMsg);
    
    public void onNetFail();
}
