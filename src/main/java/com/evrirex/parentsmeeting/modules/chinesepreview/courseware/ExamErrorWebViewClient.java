/*
 * Logs web view load failures as JSON through ChiPreviewUtil.uploadLog. The first resource URL
 * seen is kept as the page URL. Network, HTTP and SSL errors are each turned into a map of URLs,
 * error code, message, user IP and operator. Other code can call the four-argument
 * onReceivedHttpError directly, as the cache callback does.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.courseware;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.evrirex.common.network.IpAddressUtil;
import com.evrirex.common.network.TxHttpDns;
import com.evrirex.lib.corebrowser.view.XesWebViewClient;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.chinesepreview.utils.ChiPreviewUtil;

import java.util.HashMap;

/**
 * 统计错误
 */
public class ExamErrorWebViewClient extends XesWebViewClient {
    protected Logger logger;
    /**
     * Set by the first onLoadResource and never replaced; reports made before that show "null".
     */
    protected String loadUrl = null;
    private String TAG;
    public HashMap<String, String> urlAndIp = new HashMap<>();

    public ExamErrorWebViewClient(String tag) {
        TAG = tag;
        logger = LoggerFactory.getLogger(tag);
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        if (loadUrl == null) {
            loadUrl = s;
        }
        super.onLoadResource(webView, s);
    }

    @Override
    public void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
        HashMap<String, String> data = new HashMap<>();
        String loadurl = webResourceRequest.getUrl().toString();
        data.put("status", "false");
        data.put("isformain", "" + webResourceRequest.isForMainFrame());
        data.put("loadurl", loadurl);
        data.put("weburl", "" + loadUrl);
        data.put("errcode", "" + webResourceError.getErrorCode());
        data.put("errmsg", "" + webResourceError.getDescription());
        data.put("userip", "" + IpAddressUtil.USER_IP);
        data.put("operator", "" + IpAddressUtil.USER_OPERATE);
        data.put("txdns", TxHttpDns.getInstance().getTxEnterpriseDns(loadurl));
        ChiPreviewUtil.uploadLog("webError:" + JsonUtil.toJson(data));
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        logger.d("onReceivedHttpError:url=" + webResourceRequest.getUrl() + ",code=" + webResourceResponse
                .getStatusCode());
        onReceivedHttpError(webView, webResourceRequest.getUrl() + "",
                webResourceResponse.getStatusCode(), webResourceResponse.getReasonPhrase());
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // SSL errors are reported with code 1 and the certificate text as the message, then passed
        // to the default handling.
        onReceivedHttpError(webView, "", 1, sslError.getCertificate().toString());
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    /**
     * Shared report builder that adds the tag but no DNS lookup. A null URL or description appears
     * as "null" because of string concatenation.
     */
    public void onReceivedHttpError(WebView webView, String url, int errorCode, String description) {
        HashMap<String, String> data = new HashMap<>();
        data.put("tag", TAG);
        data.put("status", "false");
        data.put("loadurl", "" + url);
        data.put("weburl", "" + loadUrl);
        data.put("errcode", "" + errorCode);
        data.put("errmsg", "" + description);
        data.put("userip", "" + IpAddressUtil.USER_IP);
        data.put("operator", "" + IpAddressUtil.USER_OPERATE);
        ChiPreviewUtil.uploadLog("webError:" + JsonUtil.toJson(data));
    }
}
