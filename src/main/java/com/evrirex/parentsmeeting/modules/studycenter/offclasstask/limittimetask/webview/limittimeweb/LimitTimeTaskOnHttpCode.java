/*
 * Callback interface that receives a requested URL together with the HTTP status code it returned.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.webview.limittimeweb;

public interface LimitTimeTaskOnHttpCode {

    void onHttpCode(String url, int code);
}
