/*
 * Builds and sends the request that records a live-session reservation. liveReserve copies each
 * argument into a parameter map under the server's field names, posts it as JSON to the
 * appointment-add path on the standard main host, and hands the response to the caller's callback.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.home;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.lib.framework.config.AppHostInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveReserveHttpManager extends BaseHttpBusiness {


    /**
     * The context is passed straight to BaseHttpBusiness, which owns the request machinery that
     * sendJsonPost uses.
     */
    public LiveReserveHttpManager(Context context) {
        super(context);
    }

    public void liveReserve(String bizId, String planId, String pushSendTime, String pushId, int msgBusinesslineId, int msgWid, int msgWnid, String msgContent, String msgLinkadr, int smsTplId, List<String> smsTplPara, HttpCallBack callBack) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("biz_id", bizId);
        requestParams.put("plan_id", planId);
        requestParams.put("send_time", pushSendTime);
        requestParams.put("push_id", pushId);
        requestParams.put("businessline_id", msgBusinesslineId);
        requestParams.put("wid", msgWid);
        requestParams.put("wnid", msgWnid);
        requestParams.put("content", msgContent);
        requestParams.put("linkadr", msgLinkadr);
        requestParams.put("sms_tpl_id", smsTplId);
        // sms_tpl_para is added only when the list is non-null and non-empty, so in those cases
        // the key is left out of the body rather than sent as null or [].
        if(smsTplPara != null && !smsTplPara.isEmpty()){
            requestParams.put("sms_tpl_para", smsTplPara);
        }
        System.out.println("liveReserve:send:" + bizId);
        // The host is read from AppHostInfo on every call, so a host change applies to the next
        // request.
        String url = AppHostInfo.getHostMainStandard() + "/leads/reward/appointment/add";

        sendJsonPost(url, requestParams, callBack);
    }


}
