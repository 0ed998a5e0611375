/*
 * Handles the web page's submitUserEval action. It parses the body as JSON and shows errorMsg as a
 * centered toast when that field is present. It then dismisses the hosting dialog through
 * WebDialogHandlerProtocol, whether or not parsing worked.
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

@Action(actionName = "submitUserEval")
public class HandlerScore implements IHandleWebActionStrategy {

    @Override
    public void handleAction(WebViewContext context) {
        String body = context.getBody();
        try {
            JSONObject jsonObject = new JSONObject(body);
            // optString returns "" for a missing key, so a body with no errorMsg shows no toast.
            String errors = jsonObject.optString("errorMsg");
            if (!TextUtils.isEmpty(errors)) {
                ToastUtils.showCenterShort(errors);
            }
        } catch (JSONException e) {
            KLog.d("TtSy", "HandlerScore error:" + e);
            e.printStackTrace();
        }
        IWebProtocol webProtocol = context.getProtocol();
        // Any other protocol leaves the dialog open.
        if (webProtocol instanceof WebDialogHandlerProtocol) {
            ((WebDialogHandlerProtocol) webProtocol).dismissDialog();
        }
    }

    @Override
    public void onRelease() {

    }
}
