package com.evrirex.base.live.framework.live;

import com.evrirex.base.live.framework.http.bean.PlanInfo;
import com.evrirex.base.live.framework.http.gson.GsonStore;
import com.evrirex.base.live.framework.http.response.EnterEntity;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.util.GsonUtils;

/**
 * Turns the response of the old playback enter request into an EnterEntity. The old response
 * does not always carry the plan, so the plan id and course id of the request are filled in.
 */
public class LiveBackOldHttpResponseParser {

    public EnterEntity deductStuGoldParser(String planId, String stuCouId, ResponseEntity responseEntity) {
        EnterEntity entity = null;
        if (responseEntity != null && responseEntity.getJsonObject() != null) {
            entity = GsonUtils.fromJson(GsonStore.getGson(), responseEntity.getJsonObject().toString(), EnterEntity.class);
        }
        if (entity == null) {
            entity = new EnterEntity();
        }
        if (entity.planInfo == null) {
            entity.planInfo = new PlanInfo();
        }
        if (entity.planInfo.getId() == null || entity.planInfo.getId().isEmpty()) {
            entity.planInfo.setId(planId);
        }
        if (entity.planInfo.getStuCouId() == null || entity.planInfo.getStuCouId().isEmpty()) {
            entity.planInfo.setStuCouId(stuCouId);
        }
        return entity;
    }
}
