/*
 * Network calls for the speaking feature. uploadRecordAudio hands a local audio file to the cloud
 * upload component and reports back through the given listener. reportResourceUpload posts a JSON
 * report of an uploaded resource, together with the student and course identifiers, and returns
 * the result through the given HttpCallBack. The init module JSON string given to the constructor
 * can override the report endpoint and the businessType value; neither method returns a result
 * directly.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.http;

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

public class OpenRecordHttp {
    private final String TAG = "OpenRecordHttp";
    private final LiveHttpAction mLiveHttpManager;
    private String mInitModuleJsonStr;

    public OpenRecordHttp(LiveHttpAction liveHttpManager, String InitModuleJsonStr) {
        this.mLiveHttpManager = liveHttpManager;
        this.mInitModuleJsonStr = InitModuleJsonStr;
    }


    /**
     * Upload type is 2, and the cloud directory switches to CloudDir.CLOUD_TEST when
     * AppConfig.DEBUG is set; asyncUpload hands the outcome to xesStsUploadListener rather than
     * returning it.
     */
    public void uploadRecordAudio(Context context, String percentFilePath, XesStsUploadListener xesStsUploadListener) {
        XesCloudUploadBusiness xesCloudUploadBusiness = new XesCloudUploadBusiness(context);
        CloudUploadEntity uploadEntity = new CloudUploadEntity();
        uploadEntity.setFilePath(percentFilePath);
        uploadEntity.setType(2);
        uploadEntity.setCloudPath(AppConfig.DEBUG ? CloudDir.CLOUD_TEST : CloudDir.GROUP_INTERACTIVE);
        xesCloudUploadBusiness.asyncUpload(uploadEntity, xesStsUploadListener);
    }

    /**
     * 开口发言相关数据上报接口
     */

    public void reportResourceUpload(String url, int ts, int stuId, int bizId, int planId, int chapterId, int stuCouId, int courseId, int batchId, int unitId, int chapterLogicId, String sectionId, String sectionLogicId, int dramaId, String interactionId, HttpCallBack httpCallBack) {
        // The "resourceUploadURL" config entry wins; when it is missing or empty, the default path
        // on BusinessHttpConfig.HOST is used.
        String reportUrl = LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "resourceUploadURL");
        if (TextUtils.isEmpty(reportUrl)) {
            reportUrl = BusinessHttpConfig.HOST + "/v1/student/agg/resource/upload";
        }
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        JSONObject param = new JSONObject();
        // The body has the shape {resourceList:[{resourceType:2,url,ts}], businessType,
        // baseParam:{stuId,…,chapterLogicId}, sectionId, sectionLogicId, dramaId, interactionId},
        // with a single resource in the list.
        try {
            JSONArray resourceList = new JSONArray();
            JSONObject resource = new JSONObject();
            resource.put("resourceType", 2);
            resource.put("url", url);
            resource.put("ts", ts);
            resourceList.put(resource);
            param.put("resourceList", resourceList);
            // businessType defaults to 24 when the config has no entry; the config string is
            // parsed with Integer.valueOf.
            int businessType = Integer.valueOf(LivePluginConfigUtil.getStringValue(mInitModuleJsonStr, "businessType", "24"));
            param.put("businessType", businessType);
            JSONObject baseParam = new JSONObject();
            baseParam.put("stuId", stuId);
            baseParam.put("bizId", bizId);
            baseParam.put("planId", planId);
            baseParam.put("stuCouId", stuCouId);
            baseParam.put("courseId", courseId);
            baseParam.put("batchId", batchId);
            baseParam.put("unitId", unitId);
            baseParam.put("chapterId", chapterId);
            baseParam.put("chapterLogicId", chapterLogicId);
            param.put("baseParam", baseParam);
            param.put("sectionId", sectionId);
            param.put("sectionLogicId", sectionLogicId);
            param.put("dramaId", dramaId);
            param.put("interactionId", interactionId);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        httpRequestParams.setJson(param.toString());

        // The JSON body is sent as a POST to reportUrl, and the response or failure is delivered
        // to httpCallBack.
        mLiveHttpManager.sendJsonPostDefaultWithAutoRetry(reportUrl, httpRequestParams, httpCallBack);

    }


}
