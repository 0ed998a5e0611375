/*
 * Handles the network side of point recording: it uploads a recorded audio file to cloud storage
 * and reports the resulting URL to the server. uploadRecordAudio runs asynchronously and reports
 * through the given listener. reportResourceUpload builds a JSON body and posts it through the
 * shared LiveHttpAction with automatic retry. Both the report URL and the business type can be
 * overridden by the init module config held since construction.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord.http;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.speech.aiteacher.Logger;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.base.live.framework.utils.LivePluginConfigUtil;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.parentsmeeting.modules.livebusiness.config.BusinessHttpConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointRecordHttp {
    private final String TAG = "OpenRecordHttp";
    private final LiveHttpAction mLiveHttpManager;
    /**
     * Config JSON for this module, read on each report for resourceUploadURL and businessType.
     */
    private String mInitModuleJsonStr;

    public PointRecordHttp(LiveHttpAction mLiveHttpManager, String initModuleJsonStr) {
        this.mLiveHttpManager = mLiveHttpManager;
        this.mInitModuleJsonStr = initModuleJsonStr;
    }

    /**
     * 上传录音资源
     */

    public void uploadRecordAudio(Context context, String filePath, XesStsUploadListener uploadListener) {
        // A new upload helper is created on every call, so each upload runs on its own instance.
        XesCloudUploadBusiness mXesCloudUploadBusiness = new XesCloudUploadBusiness(context);
        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(filePath);
        cloudUploadEntity.setType(2);
        // Debug builds upload to the test directory, and other builds to the group interactive
        // directory.
        CloudDir basePath = AppConfig.DEBUG ? CloudDir.CLOUD_TEST : CloudDir.GROUP_INTERACTIVE;
        cloudUploadEntity.setCloudPath(basePath);
        mXesCloudUploadBusiness.asyncUpload(cloudUploadEntity, uploadListener);
    }

    /**
     * 上报资源
     */

    public void reportResourceUpload(String audioUrl,int ts,int stuId,int bizId,int planId,int chapterId,int stuCouId,int courseId,int batchId
            ,int unitId,int chapterLogicID,String sectionId,String sectionLogicId,int dramaId,String interactionId, HttpCallBack callBack) {
        // A missing or empty config URL falls back to the business host plus the standard upload
        // path.
        String resourceUploadUrl = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "resourceUploadURL");
        if(TextUtils.isEmpty(resourceUploadUrl)){
            resourceUploadUrl = BusinessHttpConfig.HOST + "/v1/student/agg/resource/upload";
        }
        HttpRequestParams requestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        // The resulting body has the shape {resourceList:[{resourceType:2,url,ts}], businessType,
        // baseParam:{stuId, bizId, planId, stuCouId, courseId, batchId, unitId, chapterId,
        // chapterLogicId}, sectionId, sectionLogicId, dramaId, interactionId}.
        try {
            JSONArray urls = new JSONArray();
            JSONObject urlIndex = new JSONObject();
            urlIndex.put("resourceType", 2);
            urlIndex.put("url", audioUrl);
            urlIndex.put("ts", ts);
            urls.put(urlIndex);
            jsonObject.put("resourceList", urls);
            // The config text is parsed as an integer, and without a businessType entry the
            // request sends 25.
            jsonObject.put("businessType", Integer.valueOf(LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "businessType", "25")).intValue());
            JSONObject baseParamObject = new JSONObject();
            baseParamObject.put("stuId", stuId);
            baseParamObject.put("bizId", bizId);
            baseParamObject.put("planId", planId);
            baseParamObject.put("stuCouId", stuCouId);
            baseParamObject.put("courseId", courseId);
            baseParamObject.put("batchId", batchId);
            baseParamObject.put("unitId", unitId);
            baseParamObject.put("chapterId", chapterId);
            // The parameter chapterLogicID is sent under the key chapterLogicId.
            baseParamObject.put("chapterLogicId", chapterLogicID);
            jsonObject.put("baseParam", baseParamObject);
            jsonObject.put("sectionId", sectionId);
            jsonObject.put("sectionLogicId", sectionLogicId);
            jsonObject.put("dramaId", dramaId);
            jsonObject.put("interactionId", interactionId);
        } catch (JSONException e) {
            // On a JSON error the message is logged, and the request is still sent with whatever
            // fields were added before the error.
            Logger.e(TAG, e.getMessage());
        }
        requestParams.setJson(jsonObject.toString());
        mLiveHttpManager.sendJsonPostDefaultWithAutoRetry(resourceUploadUrl, requestParams, callBack);
    }
}
