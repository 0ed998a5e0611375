package com.evrirex.parentsmeeting.modules.livevideo.business;

/**
 * The live room's web view slot as its courseware parts reach it (through ProxUtil): a part
 * asks for it before opening a courseware page and gives it back when the page closes.
 */
public interface WebViewRequest {
    void requestWebView();

    void releaseWebView();
}
