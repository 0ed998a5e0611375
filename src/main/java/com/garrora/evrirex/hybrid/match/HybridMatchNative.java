/*
 * Adapts the shared matching logic to the platform android.webkit WebView: a locally matched
 * request becomes a WebResourceResponse, and anything else becomes null so the WebView loads it
 * itself.
 */
package com.garrora.evrirex.hybrid.match;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.garrora.evrirex.hybrid.bean.HybridResponseBean;
import com.garrora.evrirex.hybrid.webkit.IHybridPageState;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class HybridMatchNative extends HybridMatchCommon {


    public HybridMatchNative(IHybridPageState pageState) {
        super(pageState);
    }

    public WebResourceResponse shouldInterceptRequest(String url) {
        HybridResponseBean responseBean = interceptRequest(url);
        // Both a stream and a non-empty mime type are required; a bean lacking either is treated
        // as a miss.
        if (responseBean != null && responseBean.inputStream != null && !TextUtils.isEmpty(responseBean.mimeType)) {
            return getWebResourceResponse(responseBean.inputStream, responseBean.mimeType);
        }
        return null;
    }


    private WebResourceResponse getWebResourceResponse(InputStream inputStream, String mimeType) {
        // The constructor taking status, reason and headers exists only from API 21; it adds CORS
        // headers allowing any origin. Older devices get only type, a fixed UTF-8 charset and the
        // stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Map<String, String> headers = new HashMap<>(2);
            headers.put("Access-Control-Allow-Origin", "*");
            headers.put("Access-Control-Allow-Headers", "Content-Type");
            return new WebResourceResponse(mimeType, "UTF-8", 200, "ok", headers, inputStream);
        } else {
            return new WebResourceResponse(mimeType, "UTF-8", inputStream);
        }
    }
}
