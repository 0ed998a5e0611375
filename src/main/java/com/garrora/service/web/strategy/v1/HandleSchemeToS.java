/*
 * Handles "schemeToHandler" by reading "url" and "isFinish" from the JSON body, asking
 * WebParamHelper.schemeTo to open the url from the activity, and finishing the activity afterwards
 * when isFinish is true. Only failures are sent back to the page; a successful jump sends no
 * callback.
 */
package com.garrora.service.web.strategy.v1;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;
import com.garrora.service.web.bridge.CallBackFunction;
import com.garrora.service.web.engine.api.IWebView;
import com.garrora.service.web.engine.tool.WebParamHelper;
import com.garrora.service.web.response.CommonResponse;

import org.json.JSONObject;

@Action(actionName = "schemeToHandler")
public class HandleSchemeToS implements IHandleWebActionStrategy {

    /**
     * Callback of the latest request, kept so schemeTo can report a failed jump. Each new request
     * overwrites it.
     */
    private CallBackFunction function;

    public void handleAction(IWebProtocol protocol, IWebView webView, String parameter, CallBackFunction function) {
        FragmentActivity activity = protocol.getActivity();
        // Without an activity, the request ends before the callback is stored, and the page gets
        // no reply.
        if (activity == null) {
            return;
        }

        this.function = function;
        try {
            JSONObject jsonObject = new JSONObject(parameter);
            String url = jsonObject.optString("url");
            if (TextUtils.isEmpty(url)) {
                function.onCallBack(CommonResponse.error("body url is null"));
                return;
            }
            // optBoolean gives false when the key is missing or cannot be read as a boolean, so by
            // default the page stays open after the jump.
            boolean isFinish = jsonObject.optBoolean("isFinish");
            schemeTo(activity, webView, url, isFinish);
        } catch (Exception e) {
            // A body that is not valid JSON, and any exception thrown while jumping, are both
            // reported as "body parse error".
            e.printStackTrace();
            function.onCallBack(CommonResponse.error("body parse error"));
        }
    }

    private void schemeTo(FragmentActivity activity, IWebView webView, String url, boolean isFinish) {
        // A false result means the jump did not happen, and the page gets the ParamCallback setup
        // hint as an error.
        boolean schemeTo = WebParamHelper.schemeTo(activity, webView, url);
        if (schemeTo) {
            if (isFinish) {
                activity.finish();
            }
        } else {
            function.onCallBack(CommonResponse.error("please setParamCallback() into ConfigProvider"));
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
