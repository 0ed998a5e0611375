/*
 * Bundles a WebView WebResourceRequest with its WebResourceError into one value object; both are
 * kept by reference as given and can be replaced through the setters.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.entity;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class ErrorCallbackData {

    private WebResourceRequest webResourceRequest;
    private WebResourceError webResourceError;

    /**
     * Neither argument is checked, so either may be null, and toString then prints "null" in its
     * place.
     */
    public ErrorCallbackData(WebResourceRequest request, WebResourceError error){
        this.webResourceRequest = request;
        this.webResourceError = error;
    }
    public WebResourceRequest getWebResourceRequest() {
        return webResourceRequest;
    }

    public void setWebResourceRequest(WebResourceRequest webResourceRequest) {
        this.webResourceRequest = webResourceRequest;
    }

    public WebResourceError getWebResourceError() {
        return webResourceError;
    }

    public void setWebResourceError(WebResourceError webResourceError) {
        this.webResourceError = webResourceError;
    }

    @Override
    public String toString() {
        // The printed text depends on the toString of the two WebView SDK types.
        return "ErrorCallbackData{" +
                ", webResourceRequest=" + webResourceRequest +
                ", webResourceError=" + webResourceError +
                '}';
    }
}
