package com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.http;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.livebusiness.business.gifts.entity.GiftPostEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gift list and send-gift requests, as json posts to the urls the gift plugin's properties name
 * ("getGiftList", "sendGift").
 */
public class GiftsHttpManager {
    private final LiveHttpAction liveHttpAction;

    public GiftsHttpManager(LiveHttpAction liveHttpAction) {
        this.liveHttpAction = liveHttpAction;
    }

    public void getGiftsInfo(GiftPostEntity entity, String url, HttpCallBack callBack) {
        JSONObject req = new JSONObject();
        try {
            req.put("bizId", entity.getBizId());
            req.put("subjectIds", entity.getSubjectIds());
            req.put("gradeIds", entity.getGradeIds());
            if (entity.getClassId() != 0) {
                req.put("classId", entity.getClassId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(url, req, callBack);
    }

    public void sendGift(GiftPostEntity entity, String url, HttpCallBack callBack) {
        JSONObject req = new JSONObject();
        try {
            req.put("bizId", entity.getBizId());
            req.put("planId", entity.getPlanId());
            req.put("giftId", entity.getGiftId());
            req.put("stuIRCId", entity.getStuIRCId());
            req.put("interactionId", entity.getInteractionId());
            if (entity.getClassId() != 0) {
                req.put("classId", entity.getClassId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(url, req, callBack);
    }

    private void send(String url, JSONObject req, HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.setJson(req.toString());
        liveHttpAction.sendJsonPostDefault(url, requestParams, callBack);
    }
}
