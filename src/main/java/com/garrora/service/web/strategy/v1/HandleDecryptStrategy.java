/*
 * Handles "decryptStringHandler" by reading "content" from the JSON body and passing it, together
 * with the web view and the callback, to WebParamHelper.decodeExamInfo, which then answers the
 * page.
 */
package com.garrora.service.web.strategy.v1;

import android.text.TextUtils;

import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;
import com.garrora.service.web.bridge.CallBackFunction;
import com.garrora.service.web.engine.api.IWebView;
import com.garrora.service.web.engine.tool.WebParamHelper;

import org.json.JSONException;
import org.json.JSONObject;

@Action(actionName = "decryptStringHandler")
public class HandleDecryptStrategy implements IHandleWebActionStrategy {
    public void handleAction(IWebProtocol protocol, IWebView webView, String parameter, CallBackFunction function) {
        // An empty or null body returns at once, so the page gets no reply.
        if (TextUtils.isEmpty(parameter)) return;
        try {
            JSONObject object = new JSONObject(parameter);
            // getString throws JSONException when "content" is missing. That exception is caught
            // below and only logged, so the page gets no reply. An empty content string instead
            // gets the plain text "content is null".
            String content = object.getString("content");
            if (TextUtils.isEmpty(content)) {
                function.onCallBack("content is null");
            } else {
                WebParamHelper.decodeExamInfo(webView, function, content, "decryptStringHandler");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleAction(WebViewContext webViewContext) {
        handleAction(webViewContext.getProtocol(), webViewContext.getWebView(), webViewContext.getBody(), webViewContext.getFunction());
    }

    @Override
    public void onRelease() {

    }
}
