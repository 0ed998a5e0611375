package com.evrirex.parentsmeeting.modules.livebusiness.business.achievement.http;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests of the achievement (honour) panel.
 */
public class AchievementHttpManager {
    private final LiveHttpAction mHttpAction;

    public AchievementHttpManager(LiveHttpAction httpAction) {
        this.mHttpAction = httpAction;
    }

    /**
     * Gets this lesson's achievements. The url is the one the honour module's config names ("honourGet");
     * the body is a JSON object with the numeric ids, isPlayBack sent as 1 or 0.
     */
    public void requestHonour(int courseId, int leadId, int classId, String url, boolean isPlayBack, HttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("courseId", courseId);
            jsonObject.put("leadId", leadId);
            jsonObject.put("classId", classId);
            jsonObject.put("isPlayBack", isPlayBack ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpRequestParams.setJson(jsonObject.toString());
        mHttpAction.sendJsonPostDefault(url, httpRequestParams, callBack);
    }
}
