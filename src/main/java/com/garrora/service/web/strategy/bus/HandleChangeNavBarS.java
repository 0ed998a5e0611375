/*
 * Handles "changeNavBarHandler" by parsing the JSON body into five strings and passing them to
 * changeNavBar when the protocol is an IWebAdapterProtocol. The page is answered with success
 * whether or not the protocol matches and whether or not the body parses, because a JSONException
 * is only logged.
 */
package com.garrora.service.web.strategy.bus;

import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebAdapterProtocol;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;
import com.garrora.service.web.bridge.CallBackFunction;
import com.garrora.service.web.engine.api.IWebView;
import com.garrora.service.web.response.CommonResponse;

import org.json.JSONException;
import org.json.JSONObject;

@Action(actionName = "changeNavBarHandler")
public class HandleChangeNavBarS implements IHandleWebActionStrategy {

    public void handleAction(IWebProtocol protocol, IWebView webView, String parameter, CallBackFunction function) {
        try {
            if (protocol instanceof IWebAdapterProtocol) {
                IWebAdapterProtocol webAdapterProtocol = (IWebAdapterProtocol) protocol;
                // optString returns an empty string, not null, for any missing key, so
                // changeNavBar gets empty text for fields the page leaves out.
                JSONObject jsonObject = new JSONObject(parameter);
                String icon = jsonObject.optString("leftIcon");
                String title = jsonObject.optString("color");
                String bgTitle = jsonObject.optString("title");
                String bgColor = jsonObject.optString("bgColor");
                String isShowLine = jsonObject.optString("isShowLine");
                // Any value other than "1", including an empty or missing one, becomes "0", so
                // changeNavBar only ever receives "1" or "0" here. For example, "true" or "2" both
                // turn into "0".
                if(!"1".equals(isShowLine)){
                    isShowLine = "0";
                }
                webAdapterProtocol.changeNavBar(icon,title,bgTitle,bgColor,isShowLine);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        function.onCallBack(CommonResponse.success("success"));
    }

    @Override
    public void handleAction(WebViewContext webViewContext) {
        handleAction(webViewContext.getProtocol(), webViewContext.getWebView(), webViewContext.getBody(), webViewContext.getFunction());
    }

    @Override
    public void onRelease() {

    }
}
