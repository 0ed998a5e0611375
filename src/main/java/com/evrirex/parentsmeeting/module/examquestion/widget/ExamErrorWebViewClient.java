/*
 * Reports page-load failures of a Tencent X5 WebView as JSON debug logs built from flat string
 * maps. The first resource URL seen by onLoadResource is kept in loadUrl and attached as "weburl"
 * to every later report. Resource errors are logged directly with main-frame and HTTP DNS details,
 * while HTTP and SSL errors both go through the four-argument onReceivedHttpError overload. SSL
 * errors also cancel the load instead of proceeding.
 */
package com.evrirex.parentsmeeting.module.examquestion.widget;

import com.alibaba.fastjson.JSON;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.evrirex.common.network.IpAddressUtil;
import com.evrirex.common.network.TxHttpDns;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.examquestion.util.ExamUtil;

import java.util.HashMap;

public class ExamErrorWebViewClient extends WebViewClient {

    public HashMap<String, String> urlAndIp = new HashMap<String, String>();
    protected Logger logger;
    /**
     * Stays null until the first resource loads; because reports append "" to it, a failure before
     * that logs the text "null" as weburl.
     */
    protected String loadUrl = null;
    private String TAG;

    public ExamErrorWebViewClient(String TAG) {
        this.TAG = TAG;
        logger = LoggerFactory.getLogger(TAG);
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        // Remember the first resource loaded as the page url for error reports
        if (loadUrl == null) {
            loadUrl = s;
        }
        super.onLoadResource(webView, s);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                WebResourceError webResourceError) {
        // Every value is stored as a String, with "" appended so a null description or IP is
        // written as "null" in the JSON.
        HashMap hashMap = new HashMap();
        String url = webResourceRequest.getUrl().toString();
        hashMap.put("status", "false");
        hashMap.put("isformain", webResourceRequest.isForMainFrame() + "");
        hashMap.put("loadurl", url);
        hashMap.put("weburl", loadUrl + "");
        hashMap.put("errcode", webResourceError.getErrorCode() + "");
        hashMap.put("errmsg", webResourceError.getDescription() + "");
        hashMap.put("userip", IpAddressUtil.USER_IP + "");
        hashMap.put("operator", IpAddressUtil.USER_OPERATE + "");
        // Only this report asks the HTTP DNS helper about the failing URL; the HTTP and SSL
        // reports carry no txdns field.
        hashMap.put("txdns", TxHttpDns.getInstance().getTxEnterpriseDns(url));
        ExamUtil.debugLog("webError:" + JSON.toJSONString(hashMap));
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest,
                                    WebResourceResponse webResourceResponse) {
        logger.d("onReceivedHttpError:url=" + webResourceRequest.getUrl() +
                ",code=" + webResourceResponse.getStatusCode());
        // Passes the URL as text and the reason phrase as message, so the status code and phrase
        // land in errcode and errmsg.
        onReceivedHttpError(webView, "" + webResourceRequest.getUrl(), webResourceResponse.getStatusCode(),
                webResourceResponse.getReasonPhrase());
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // No URL is taken from the SSL error here, so it is logged with an empty loadurl, errcode
        // 1 and the certificate's text as errmsg.
        onReceivedHttpError(webView, "", 1, sslError.getCertificate().toString());
        // Cancelling tells the WebView not to continue past the failed certificate check, and
        // super is not called afterwards.
        sslErrorHandler.cancel();
    }

    /**
     * Shared reporter for HTTP and SSL failures; unlike the resource-error report it adds the
     * constructor's TAG and leaves out isformain and txdns.
     */
    public void onReceivedHttpError(WebView webView, String url, int code, String message) {
        HashMap hashMap = new HashMap();
        hashMap.put("tag", TAG);
        hashMap.put("status", "false");
        hashMap.put("loadurl", url + "");
        hashMap.put("weburl", loadUrl + "");
        hashMap.put("errcode", code + "");
        hashMap.put("errmsg", message + "");
        hashMap.put("userip", IpAddressUtil.USER_IP + "");
        hashMap.put("operator", IpAddressUtil.USER_OPERATE + "");
        ExamUtil.debugLog("webError:" + JSON.toJSONString(hashMap));
    }
}
