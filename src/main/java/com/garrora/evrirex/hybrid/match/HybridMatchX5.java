/*
 * Same adaptation as the platform variant, but it produces the X5 WebView's WebResourceResponse
 * from com.tencent.smtt, so one matcher serves either WebView.
 */
package com.garrora.evrirex.hybrid.match;

import android.os.Build;
import android.text.TextUtils;

import com.garrora.evrirex.hybrid.bean.HybridResponseBean;
import com.garrora.evrirex.hybrid.webkit.IHybridPageState;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class HybridMatchX5 extends HybridMatchCommon {


    public HybridMatchX5(IHybridPageState pageState) {
        super(pageState);
    }

    /**
     * Delegates to interceptRequest; null tells the X5 WebView to load the URL over the network.
     */
    public WebResourceResponse shouldInterceptRequest(String url) {
        HybridResponseBean responseBean = interceptRequest(url);
        if (responseBean != null && responseBean.inputStream != null && !TextUtils.isEmpty(responseBean.mimeType)) {
            return getWebResourceResponse(responseBean.inputStream, responseBean.mimeType);
        }
        return null;
    }


    private WebResourceResponse getWebResourceResponse(InputStream inputStream, String mimeType) {
        // The version check uses the Android SDK level even though the response class comes from
        // the X5 library; the status-and-headers form adds CORS headers for any origin and for
        // Content-Type.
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
