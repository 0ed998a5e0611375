/*
 * Answers "getExtraInfoHandler" with the adapter protocol's extra info, URI-encoded twice and
 * wrapped as {"data": ...}. When the protocol is not an IWebAdapterProtocol, nothing is sent back.
 */
package com.garrora.service.web.strategy.bus;

import android.net.Uri;

import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebAdapterProtocol;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;
import com.garrora.service.web.bridge.CallBackFunction;
import com.garrora.service.web.response.CommonResponse;

import org.json.JSONObject;

/**
 * 获取额外信息
 * {@link com.garrora.service.web.base.IWebAdapterProtocol#getExtraInfo()}
 */
@Action(actionName = "getExtraInfoHandler")
public class HandleGetExtraInfoStrategy implements IHandleWebActionStrategy {

    @Override
    public void handleAction(WebViewContext webViewContext) {
        IWebProtocol protocol = webViewContext.getProtocol();
        if (protocol instanceof IWebAdapterProtocol) {
            IWebAdapterProtocol webAdapterProtocol = (IWebAdapterProtocol) protocol;
            String extraInfo = webAdapterProtocol.getExtraInfo();
            CallBackFunction function = webViewContext.getFunction();
            // Any exception from encoding or from building the JSON is sent back to the page as an
            // error response.
            try {
                // Characters in the second argument of Uri.encode are left unencoded. The result
                // is encoded again below, so the page must decode twice. For example, a space
                // becomes %20 and then %2520. A null extra info encodes to null, which putOpt
                // drops, so the reply is {}.
                String encode = Uri.encode(extraInfo, "UTF-8");
                JSONObject object = new JSONObject();
                object.putOpt("data",Uri.encode(encode,"UTF-8"));
                function.onCallBack(object.toString());
            } catch (Exception e) {
                function.onCallBack(CommonResponse.error(e.getMessage()));
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onRelease() {

    }
}
