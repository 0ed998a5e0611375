package com.evrirex.parentsmeeting.modules.livevideo.http;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveHttpConfig;

/**
 * The live room's http manager: the live framework's one (default parameters, post and json
 * post), shared by the room's business parts.
 */
public class LiveHttpManager extends com.evrirex.base.live.framework.http.LiveHttpManager {

    public LiveHttpManager(Context context) {
        super(context);
    }

    /**
     * Courseware list of a plan, sending the versions already cached for it (the plan's
     * "courseware" versions), so only changed courseware comes back.
     */
    public void newCoursewareGet(String url, int planId, HttpCallBack requestCallBack) {
        newCoursewareGet(url, planId, true, requestCallBack);
    }

    /** The student's gold in a live class (type "1" a course class), with the default parameters. */
    public void getStuGoldCount(String liveId, String type, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("liveId", liveId);
        params.addBodyParam("type", type);
        sendPostDefault(LiveHttpConfig.URL_LIVE_STU_GOLD_COUNT, params, requestCallBack);
    }

    /** The student's gold in an English (arts) plan. */
    public void getEnglishStuGoldCount(String planId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("planId", planId);
        params.addBodyParam("bizId", "3");
        sendPostDefault(LiveHttpConfig.URL_LIVE_STU_GOLD_COUNT, params, requestCallBack);
    }
}
