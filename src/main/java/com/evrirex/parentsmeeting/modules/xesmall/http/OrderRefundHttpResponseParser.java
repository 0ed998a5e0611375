/*
 * Pulls the msg text out of a cancel-refund JSON reply. It returns an empty string for a null
 * reply, and it reports any exception to MobAgent under TAG, with the method name, before
 * returning.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import com.evrirex.common.logerhelper.MobAgent;

import org.json.JSONObject;

public class OrderRefundHttpResponseParser {
    private final static String TAG = "OrderRefundHttpResponse";


    /**
     * 解析取消退款返回体
     */
    public String cancelRefundParser(JSONObject response) {
        String msg = "";
        if (response == null) {
            return msg;
        }
        try {
            msg = response.optString("msg");
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "cancelRefundParser", e.getMessage());
        }
        return msg;
    }
}
