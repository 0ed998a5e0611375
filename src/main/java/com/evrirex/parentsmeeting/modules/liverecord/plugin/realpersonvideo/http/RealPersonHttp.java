/*
 * Sends a JSON POST that reports an uploaded resource, building the whole body from the method
 * arguments. The target URL comes from the "resourceUploadURL" key in the module config JSON given
 * at construction, falling back to BusinessHttpConfig.HOST plus a fixed path when that key is
 * empty or absent. The body holds a one-item resourceList, businessType, a baseParam object of
 * student and course ids, several top-level interaction fields and, when supplied, a hitKeyWord
 * array. The request is sent through sendJsonPostDefaultWithAutoRetry, and the result goes to the
 * caller's callback.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.http;

import android.text.TextUtils;

import com.garrora.speech.aiteacher.Logger;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealPersonHttp {
    /**
     * Used as the log tag when building the JSON body fails.
     */
    private final String TAG = "OpenRecordHttp";
    private final LiveHttpAction mLiveHttpManager;
    /**
     * Module config JSON, read again on every report call to look up the URL override.
     */
    private String mInitModuleJsonStr;

    public RealPersonHttp(LiveHttpAction liveHttpManager, String str) {
        mLiveHttpManager = liveHttpManager;
        mInitModuleJsonStr = str;
    }

    /**
     * voiceTime is sent inside the resource node under the key "voiceTime"; the ids go into
     * baseParam except sectionId, sectionLogicId, dramaId, interactionId and classId, which sit at
     * the top level of the body.
     */
    public void reportResourceUpload(int businessType,// 业务类型
                                     int resourceType, // 资源类型
                                     int ts,
                                     int voiceTime, // 时长
                                     int stuId,
                                     int bizId,
                                     int planId,
                                     int chapterId,
                                     int stuCouId,
                                     int courseId,
                                     int batchId,
                                     int unitId,
                                     int chapterLogicId,
                                     String sectionId,
                                     String sectionLogicId,
                                     int dramaId,
                                     String interactionId,
                                     int classId,
                                     String hitKeyword, HttpCallBack httpCallBack) {
        String resourceUploadURL = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "resourceUploadURL");
        if (TextUtils.isEmpty(resourceUploadURL)) {
            resourceUploadURL = BusinessHttpConfig.HOST + "/v1/student/agg/resource/upload";
        }
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        JSONObject jsonRequestParms = new JSONObject();
        try {
            // 资源上传信息
            JSONArray resourceList = new JSONArray();
            JSONObject resourceNode = new JSONObject();
            resourceNode.put("resourceType", resourceType);
            // The node's url is always sent as an empty string; no URL argument is taken.
            resourceNode.put("url", "");
            resourceNode.put("ts", ts);
            resourceNode.put("voiceTime", voiceTime);
            // resourceList always carries exactly one node per call.
            resourceList.put(resourceNode);
            jsonRequestParms.put("resourceList", resourceList);
            // 业务类型
            jsonRequestParms.put("businessType", businessType);
            // 基础信息
            JSONObject baseParamNode = new JSONObject();
            baseParamNode.put("stuId", stuId);
            baseParamNode.put("bizId", bizId);
            baseParamNode.put("planId", planId);
            baseParamNode.put("stuCouId", stuCouId);
            baseParamNode.put("courseId", courseId);
            baseParamNode.put("batchId", batchId);
            baseParamNode.put("unitId", unitId);
            baseParamNode.put("chapterId", chapterId);
            baseParamNode.put("chapterLogicId", chapterLogicId);
            jsonRequestParms.put("baseParam", baseParamNode);
            // 额外信息
            jsonRequestParms.put("sectionId", sectionId);
            jsonRequestParms.put("sectionLogicId", sectionLogicId);
            jsonRequestParms.put("dramaId", dramaId);
            jsonRequestParms.put("interactionId", interactionId);
            jsonRequestParms.put("classId", classId);
            // hitKeyword must be JSON array text: "[\"a\",\"b\"]" becomes a two-item array, while
            // null or "" leaves the key out entirely.
            if (!TextUtils.isEmpty(hitKeyword)) {
                jsonRequestParms.put("hitKeyWord", new JSONArray(hitKeyword));
            }
        } catch (JSONException exception) {
            Logger.e(TAG, exception.getMessage());
        }
        // Posts the serialized body even when it is partial, since sending happens after the
        // catch.
        httpRequestParams.setJson(jsonRequestParms.toString());
        mLiveHttpManager.sendJsonPostDefaultWithAutoRetry(resourceUploadURL, httpRequestParams, httpCallBack);
    }
}
