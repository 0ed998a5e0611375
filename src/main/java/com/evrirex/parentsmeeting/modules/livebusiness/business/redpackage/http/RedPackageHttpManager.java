/*
 * Builds gold-claim requests and sends them through the LiveHttpAction given to the constructor.
 * Each method only puts the request together; all response handling lives in the caller's
 * HttpCallBack. There are three shapes: a JSON POST to the configured receive address, a form POST
 * with liveId and operateId to a given url, and a JSON POST for replay with fromType 4.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.http;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.livebusiness.business.redpackage.config.RedPackageConfig;
import com.evrirex.base.live.framework.http.LiveHttpAction;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPackageHttpManager {
    LiveHttpAction liveHttpAction;

    public RedPackageHttpManager(LiveHttpAction liveHttpAction) {
        this.liveHttpAction = liveHttpAction;
    }

    /**
     * planId and classId must be decimal integer strings, for example "123" becomes 123. null or
     * "" makes Integer.parseInt throw NumberFormatException, which the JSONException catch does
     * not handle, so nothing is sent and the exception reaches the caller.
     */
    public void sendReceiveGold(int bizId, String planId, String classId, String interactId, String assistId, HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        JSONObject req = new JSONObject();
        try {
            req.put("bizId", bizId);
            req.put("planId", Integer.parseInt(planId));
            req.put("classId", Integer.parseInt(classId));
            // Appending "" turns a null interactId into the text "null" rather than leaving the
            // key out.
            req.put("interactionId", interactId + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.setJson(req.toString());
        liveHttpAction.sendJsonPostDefault(RedPackageConfig.RED_PACKAGE_RECEIVE, requestParams, callBack);
    }

    /**
     * The ids go into the form body as given, with no numeric conversion.
     */
    public void sendReceiveGold(String url, String interactId, String liveId, HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("liveId", liveId);
        requestParams.addBodyParam("operateId", interactId);
        liveHttpAction.sendPostDefault(url, requestParams, callBack);
    }

    public void sendLecBackReceiveGold(String url, String interactId, String planId, HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        JSONObject req = new JSONObject();
        try {
            req.put("planId", Integer.parseInt(planId));
            // Here, unlike the first method, interactId must also be numeric, or parseInt throws
            // before anything is sent.
            req.put("operateId", Integer.parseInt(interactId));
            req.put("fromType", 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.setJson(req.toString());
        liveHttpAction.sendJsonPostDefault(url, requestParams, callBack);
    }
}
