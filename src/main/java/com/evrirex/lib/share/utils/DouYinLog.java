/*
 * Turns a Douyin SDK share response into one UnifyLog record. It writes the error code, the
 * message, the event type and a result type: code 0 becomes shareSuc, -2 becomes shareCan and any
 * other code becomes shareErr.
 */
package com.evrirex.lib.share.utils;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.evrirex.lib.unifylog.UnifyLog;

import java.util.HashMap;
import java.util.Map;

public class DouYinLog {
    static String eventtype = "douyin_share_log";

    public static void onResp(BaseResp baseResp) {
        int errorCode = baseResp.errorCode;
        String errorMsg = baseResp.errorMsg;
        Map<String, String> headerleft = new HashMap<>();
        // The code is stored as text, so -2 becomes "-2".
        headerleft.put("errorCode", errorCode + "");
        headerleft.put("errorMsg", errorMsg);
        if (errorCode == 0) {
            headerleft.put("type", "shareSuc");
        } else if (errorCode == -2) {
            headerleft.put("type", "shareCan");
        } else {
            headerleft.put("type", "shareErr");
        }
        headerleft.put("eventtype", eventtype);
        UnifyLog.writeLiveBusLog(-1, headerleft, "1001829", true);
    }
}
