/*
 * Callback that receives a URL together with an HTTP response code.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.webview.courseweb;

public interface LimitCourseOnHttpCode {
    void onHttpCode(String url, int responseCode);
}
