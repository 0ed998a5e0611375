package com.evrirex.parentsmeeting.modules.feedback.webview;

/**
 * Told by FeedbackWebInstertJs.httpRequest just before it returns null.
 */
public interface FeedbackOnHttpCode {
    /**
     * Called when a page request answers with a code other than 200.
     */
    public void onHttpCode(String url, int responseCode);
}
