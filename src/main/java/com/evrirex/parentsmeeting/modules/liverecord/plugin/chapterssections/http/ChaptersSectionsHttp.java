/*
 * Builds JSON POST bodies for the chapter and section endpoints and sends them through
 * LiveHttpAction, passing the caller's HttpCallBack straight through. Each method looks up its URL
 * by key ("getDrama", "sign" or "reportSection") in the module config string kept from
 * construction. The section-list and section-report requests use the default send, while the sign
 * request uses the auto-retry variant. If a JSONException occurs it is logged, and the body is
 * still sent with whatever keys were put before it.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.chapterssections.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrora.speech.aiteacher.Logger;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.frameutils.string.XesStringUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChaptersSectionsHttp {
    private final String TAG = "ChaptersSectionsHttp";
    private final LiveHttpAction mLiveHttpManager;

    /**
     * Module config JSON passed to the constructor; it is the only source of request URLs.
     */
    private String mInitModuleJsonStr;

    public ChaptersSectionsHttp(LiveHttpAction liveHttpManager, String initModuleJsonStr) {
        mLiveHttpManager = liveHttpManager;
        mInitModuleJsonStr = initModuleJsonStr;
    }

    /**
     * planId and dramaId are always sent; chapterLogicId is sent only when above zero and
     * sectionLogicId only when non-empty. For example, with chapterLogicId 0 and sectionLogicId
     * null the body holds just planId and dramaId.
     */
    public void getSectionsList(int dramaId, int chapterLogicId, String sectionLogicId, int planId, HttpCallBack httpCallBack) {
        String url = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "getDrama");
        HttpRequestParams requestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("planId", planId);
            jsonObject.put("dramaId", dramaId);
            if (chapterLogicId > 0) {
                jsonObject.put("chapterLogicId", chapterLogicId);
            }
            if (!TextUtils.isEmpty(sectionLogicId)) {
                jsonObject.put("sectionLogicId", sectionLogicId);
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        requestParams.setJson(jsonObject.toString());
        mLiveHttpManager.sendJsonPostDefault(url, requestParams, httpCallBack);
    }

    public void getSignReward(int stuId, int bizId, int planId, int chapterId, int stuCouId, int courseId
            , int batchId, int unitId, int chapterLogicId, int chapterMode, long enterTime, HttpCallBack httpCallBack) {
        // All eleven fields are always sent, and none is filtered by its value.
        String url = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "sign");
        HttpRequestParams requestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stuId", stuId);
            jsonObject.put("bizId", bizId);
            jsonObject.put("planId", planId);
            jsonObject.put("chapterId", chapterId);
            jsonObject.put("stuCouId", stuCouId);
            jsonObject.put("courseId", courseId);
            jsonObject.put("batchId", batchId);
            jsonObject.put("unitId", unitId);
            jsonObject.put("enterTime", enterTime);
            jsonObject.put("chapterLogicId", chapterLogicId);
            jsonObject.put("chapterMode", chapterMode);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        requestParams.setJson(jsonObject.toString());
        mLiveHttpManager.sendJsonPostDefaultWithAutoRetry(url, requestParams, httpCallBack);
    }

    /**
     * 小节上报
     *
     * @param stuId
     * @param bizId
     * @param planId
     * @param chapterId
     * @param sectionId
     * @param stuCouId
     * @param courseId
     * @param batchId
     * @param unitId
     * @param dramaId
     * @param chapterLogicId
     * @param sectionLogicId
     * @param repairSectionLogicIds
     * @param enterTime
     */
    public void reportSectionsFinish(int stuId, int bizId, int planId, int chapterId, String sectionId,
                                     int stuCouId, int courseId, int batchId, int unitId, int dramaId,
                                     int chapterLogicId, String sectionLogicId, List<String> repairSectionLogicIds,
                                     long enterTime, boolean isLastSection, boolean isLastChapter,
                                     HttpCallBack httpCallBack) {
        String url = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "reportSection");
        // With no configured URL nothing is sent and httpCallBack is never invoked, so the caller
        // gets neither a success nor a failure callback.
        if (XesStringUtils.isEmpty(url)) {
            return;
        }
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stuId", stuId);
            jsonObject.put("bizId", bizId);
            jsonObject.put("planId", planId);
            jsonObject.put("chapterId", chapterId);
            jsonObject.put("sectionId", sectionId);
            jsonObject.put("stuCouId", stuCouId);
            jsonObject.put("courseId", courseId);
            jsonObject.put("batchId", batchId);
            jsonObject.put("unitId", unitId);
            jsonObject.put("dramaId", dramaId);
            jsonObject.put("enterTime", enterTime);
            jsonObject.put("chapterLogicId", chapterLogicId);
            jsonObject.put("sectionLogicId", sectionLogicId);
            // These are sent as JSON booleans, not strings.
            jsonObject.put("isLastSection", isLastSection);
            jsonObject.put("isLastChapter", isLastChapter);
            // The key is left out entirely when the list is null or empty, rather than being sent
            // as an empty array.
            if (repairSectionLogicIds != null && repairSectionLogicIds.size() > 0) {
                // The imported JSONArray is fastjson's, so the list is serialized and reparsed
                // into an org.json array that nests as a real array in this body. For example, the
                // list ["3","5"] becomes "repairSectionLogicIds":["3","5"].
                JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(JSON.toJSONString(repairSectionLogicIds));
                jsonObject.put("repairSectionLogicIds", new org.json.JSONArray(jsonArray.toString()));
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        httpRequestParams.setJson(jsonObject.toString());
        mLiveHttpManager.sendJsonPostDefault(url, httpRequestParams, httpCallBack);
    }

}
