package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.webview;

/**
 * Callback that receives a requested URL and its non-OK HTTP status.
 */
public interface GroundAssOnHttpCode {
    void onHttpCode(String url, int code);
}
