/*
 * Handles the web page's submitFeedBack action. It parses the body as JSON and shows errorMsg as a
 * centered toast when that field is non-empty. It then closes the dialog if the page is hosted
 * through WebDialogHandlerProtocol.
 */
package com.garrora.ssw.lib.web.dialog;

import android.text.TextUtils;

import com.socks.library.KLog;
import com.garrora.service.web.base.Action;
import com.garrora.service.web.base.IHandleWebActionStrategy;
import com.garrora.service.web.base.IWebProtocol;
import com.garrora.service.web.base.WebViewContext;
import com.garrora.ssw.lib.web.in.WebDialogHandlerProtocol;
import com.garrora.tiku.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Action(actionName = "submitFeedBack")
public class HandlerFeedback implements IHandleWebActionStrategy {

    @Override
    public void handleAction(WebViewContext context) {
        String body = context.getBody();
        try {
            // A body that is not valid JSON is only logged, and control still reaches the dismiss
            // below.
            JSONObject jsonObject = new JSONObject(body);
            String errors = jsonObject.optString("errorMsg");
            if (!TextUtils.isEmpty(errors)) {
                ToastUtils.showCenterShort(errors);
            }
        } catch (JSONException e) {
            KLog.d("TtSy", "HandlerFeedback error:" + e);
            e.printStackTrace();
        }
        IWebProtocol webProtocol = context.getProtocol();
        // Other protocol types are ignored, so the action only closes dialogs that use
        // WebDialogHandlerProtocol.
        if (webProtocol instanceof WebDialogHandlerProtocol) {
            ((WebDialogHandlerProtocol) webProtocol).dismissDialog();
        }
    }

    @Override
    public void onRelease() {

    }
}
