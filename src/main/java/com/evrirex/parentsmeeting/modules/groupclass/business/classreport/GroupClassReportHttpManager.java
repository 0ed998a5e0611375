package com.evrirex.parentsmeeting.modules.groupclass.business.classreport;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livepublic.config.LiveIntegratedCfg;

import org.json.JSONObject;

/**
 * Asks for the class report of a group class and reads it.
 */
public class GroupClassReportHttpManager {
    /**
     * 获取课堂总结 (no server path for it is in the tree: the live host plus a path made from this
     * constant's name)
     */
    public static final String LIVE_HTTP_GROUP_CLASS_REPORT = LiveIntegratedCfg.HTTP_HOST + "/live_http_group_class_report";

    private final LiveHttpAction mLiveHttpAction;

    public GroupClassReportHttpManager(LiveHttpAction liveHttpAction) {
        mLiveHttpAction = liveHttpAction;
    }

    public void getClassReport(String planId, String stuCouId, String courseId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("planId", planId);
        params.addBodyParam("stuCouId", stuCouId);
        params.addBodyParam("courseId", courseId);
        mLiveHttpAction.sendJsonPostDefault(LIVE_HTTP_GROUP_CLASS_REPORT, params, httpCallBack);
    }

    /** The report in the answer's data; null when the data is no object. */
    public ClassReportEntity parseClassReport(ResponseEntity responseEntity) {
        if (!(responseEntity.getJsonObject() instanceof JSONObject)) {
            return null;
        }
        JSONObject data = (JSONObject) responseEntity.getJsonObject();
        ClassReportEntity entity = new ClassReportEntity();
        entity.setGold(data.optInt("gold"));
        entity.setRightRate(data.optInt("rightRate"));
        entity.setParticipationRate(data.optInt("participationRate"));
        entity.setVoiceHighest(data.optInt("voiceHighest"));
        entity.setFinishedPlanNum(data.optInt("finishedPlanNum"));
        return entity;
    }
}
