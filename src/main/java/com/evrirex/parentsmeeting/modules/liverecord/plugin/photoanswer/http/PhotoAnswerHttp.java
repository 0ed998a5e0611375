/*
 * Wraps two JSON POST calls over LiveHttpManager for a photo-answer feature. resourceGet sends
 * lesson identifiers and turns the response into a PhotoAnswerGetEntity with one PhotoEntity per
 * listed resource. resourceUpload sends a list of photo URLs with their sizes and hands back the
 * raw response object. Both report through the given AbstractBusinessDataCallBack: onDataSucess on
 * success, and onDataFail with HTTP_ERROR_ERROR for an error response or HTTP_ERROR_FAIL for a
 * transport failure.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.http;

import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoAnswerGetEntity;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.photoanswer.entity.PhotoEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoAnswerHttp {
    private String TAG = "PhotoAnswerHttp";
    private LiveHttpManager httpManager;
    private boolean first = true;

    public PhotoAnswerHttp(LiveHttpManager httpManager) {
        this.httpManager = httpManager;
    }

    public void resourceGet(String url, int stuId, int stuCouId, int courseId, int batchId, int unitId, int planId,
                            String interactionId, int businessType, int dramaId, int chapterId, String sectionId,
                            int chapterLogicId, String sectionLogicId, final AbstractBusinessDataCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The body is a flat JSON object with bizId fixed at 3. A JSONException while filling it
        // is only printed, and the request is still sent with the keys put so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bizId", 3);
            jsonObject.put("stuId", stuId);
            jsonObject.put("planId", planId);
            jsonObject.put("interactionId", interactionId);
            jsonObject.put("businessType", businessType);
            jsonObject.put("dramaId", dramaId);
            jsonObject.put("sectionId", sectionId);
            jsonObject.put("sectionLogicId", sectionLogicId);
            jsonObject.put("chapterLogicId", chapterLogicId);
            jsonObject.put("chapterId", chapterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpRequestParams.setJson(jsonObject.toString());
        httpManager.sendJsonPostDefault(url, httpRequestParams, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The cast assumes the response body is a JSON object. The success body is logged
                // only in debug builds.
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                if (AppConfig.DEBUG) {
                    XesLog.dt(TAG, "resourceGet:onPmSuccess:jsonObject1=" + jsonObject);
                }
                PhotoAnswerGetEntity photoAnswerEntity = new PhotoAnswerGetEntity();
                // A missing join or isTickPushCommunity key reads as false, and a missing
                // resourceList leaves the photo list empty.
                photoAnswerEntity.setJoin(jsonObject.optBoolean("join", false));
                photoAnswerEntity.setTickPushCommunity(jsonObject.optBoolean("isTickPushCommunity", false));
                JSONArray resourceListJson = jsonObject.optJSONArray("resourceList");
                if (resourceListJson != null) {
                    for (int i = 0; i < resourceListJson.length(); i++) {
                        // getJSONObject and getString throw when an element or its url is missing,
                        // which leaves onPmSuccess before onDataSucess is called. width, height
                        // and auditStatus fall back to 0 through optInt. Only the http path is set
                        // on these entities.
                        JSONObject resourceJson = resourceListJson.getJSONObject(i);
                        PhotoEntity photoEntity = new PhotoEntity();
                        photoEntity.setHttpFilePath(resourceJson.getString("url"));
                        photoEntity.setWidth(resourceJson.optInt("width"));
                        photoEntity.setHeight(resourceJson.optInt("height"));
                        photoEntity.setAuditStatus(resourceJson.optInt("auditStatus"));
                        photoAnswerEntity.getPhotoEntities().add(photoEntity);
                    }
                }
                // The entity is delivered only after every listed resource has parsed, so there is
                // no partial result.
                callBack.onDataSucess(photoAnswerEntity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // The server's error message is logged and passed on. Unlike the success body, it
                // is logged in every build.
                super.onPmError(responseEntity);
                XesLog.dt(TAG, "resourceGet:onPmError:errorMsg=" + responseEntity.getErrorMsg());
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // A transport failure passes the framework's message string to the callback, not
                // the throwable.
                super.onPmFailure(error, msg);
                XesLog.dt(TAG, "resourceGet:onPmFailure:error=" + error);
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }
        });
    }

    public void resourceUpload(String url, int stuId, int stuCouId, int courseId, int batchId, int unitId, int planId,
                               String interactionId, int businessType, final ArrayList<PhotoEntity> photoEntities,
                               int dramaId, int chapterId, String sectionId, int chapterLogicId, String sectionLogicId,
                               boolean pushCommunity, final AbstractBusinessDataCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The upload body nests the student and course identifiers under baseParam, where bizId is
        // again 3. The photo list goes under resourceList, and interaction, drama and section
        // fields sit at the top level.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("interactionId", interactionId);
            jsonObject.put("businessType", businessType);
            jsonObject.put("pushCommunity", pushCommunity);
            JSONArray resourceList = new JSONArray();
            // If building an entry fails, this inner catch keeps the entries added before the
            // failure and lets the rest of the body be built. An empty photoEntities sends an
            // empty array.
            try {
                for (int i = 0; i < photoEntities.size(); i++) {
                    PhotoEntity photoEntity = photoEntities.get(i);
                    JSONObject resourceJson = new JSONObject();
                    // resourceType is fixed at 3 for every entry, and auditStatus is not sent
                    // back.
                    resourceJson.put("resourceType", 3);
                    resourceJson.put("url", photoEntity.getHttpFilePath());
                    resourceJson.put("width", photoEntity.getWidth());
                    resourceJson.put("height", photoEntity.getHeight());
                    resourceList.put(resourceJson);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject baseParamJson = new JSONObject();
            baseParamJson.put("stuId", stuId);
            baseParamJson.put("bizId", 3);
            baseParamJson.put("planId", planId);
            baseParamJson.put("stuCouId", stuCouId);
            baseParamJson.put("courseId", courseId);
            baseParamJson.put("batchId", batchId);
            baseParamJson.put("unitId", unitId);
            baseParamJson.put("chapterId", chapterId);
            baseParamJson.put("chapterLogicId", chapterLogicId);
            jsonObject.put("baseParam", baseParamJson);
            jsonObject.put("resourceList", resourceList);
            jsonObject.put("dramaId", dramaId);
            jsonObject.put("sectionId", sectionId);
            jsonObject.put("sectionLogicId", sectionLogicId);
        } catch (JSONException e) {
            // A failure outside the list loop skips the remaining keys, yet the request below is
            // still sent with what was put.
            e.printStackTrace();
        }
        httpRequestParams.setJson(jsonObject.toString());
        httpManager.sendJsonPostDefault(url, httpRequestParams, new HttpCallBack() {

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                if (AppConfig.DEBUG) {
                    XesLog.dt(TAG, "resourceUploadURL:onPmSuccess:jsonObject1=" + jsonObject);
                }
                // Unlike resourceGet, the response is not parsed: the callback receives the raw
                // JSONObject.
                callBack.onDataSucess(jsonObject);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                XesLog.dt(TAG, "resourceUploadURL:onPmError:errorMsg=" + responseEntity.getErrorMsg());
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                XesLog.dt(TAG, "resourceUploadURL:onPmFailure:error=" + error);
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }
        });
    }
}
