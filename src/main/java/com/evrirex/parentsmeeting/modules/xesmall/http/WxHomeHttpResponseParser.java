/*
 * Turns one operation-position JSON object into a WxHomeOperationPositionEntity. opType decides
 * how "contents" is read. With 1 it is wrapped in a ResponseEntity and parsed as an advert by
 * AdvertmanagerHttpResponseParser; with 2 it is kept as a raw string. Any other value keeps only
 * opType and the log info. Null input returns null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.advertmanager.http.AdvertmanagerHttpResponseParser;
import com.evrirex.parentsmeeting.modules.xesmall.entity.WxHomeOperationPositionEntity;

import org.json.JSONObject;

/**
 * Http解析
 */

public class WxHomeHttpResponseParser extends HttpResponseParser {

    private AdvertmanagerHttpResponseParser advertmanagerHttpResponseParser;

    public WxHomeHttpResponseParser() {
        advertmanagerHttpResponseParser = new AdvertmanagerHttpResponseParser();
    }

    /**
     * 转运营位实体类
     */
    public WxHomeOperationPositionEntity parseOperationPosition(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        WxHomeOperationPositionEntity wxHomeOperationPositionEntity = new WxHomeOperationPositionEntity();
        // optInt gives 0 when the key is missing, so such input takes neither branch below.
        int opType = jsonObject.optInt("opType");
        wxHomeOperationPositionEntity.setOpType(opType);
        // Failures are caught and printed, and the entity is still returned with whatever fields
        // were set before the failure.
        try {
            JSONObject logInfo = jsonObject.optJSONObject("logInfo");
            if (logInfo != null) {
                WxHomeOperationPositionEntity.LogInfo logInfoBean = new WxHomeOperationPositionEntity.LogInfo();
                // optString yields an empty string for each missing log key.
                logInfoBean.setExpTag(logInfo.optString("exp_tag"));
                logInfoBean.setRequestId(logInfo.optString("request_id"));
                logInfoBean.setType(logInfo.optString("type"));
                wxHomeOperationPositionEntity.setLogInfo(logInfoBean);

            }
            if (opType == 1) {
                // Null when "contents" is absent or not an object; it is passed on unchanged.
                JSONObject advertsObj = jsonObject.optJSONObject("contents");
                ResponseEntity responseEntity = new ResponseEntity();
                responseEntity.setJsonObject(advertsObj);
                wxHomeOperationPositionEntity.setAdvertmanagerEntity(advertmanagerHttpResponseParser.parserAdvert(responseEntity));
            } else if (opType == 2) {

                // optString also stringifies an object or array, so type 2 contents arrive as JSON
                // text.
                wxHomeOperationPositionEntity.setContents(jsonObject.optString("contents"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return wxHomeOperationPositionEntity;
    }
}
