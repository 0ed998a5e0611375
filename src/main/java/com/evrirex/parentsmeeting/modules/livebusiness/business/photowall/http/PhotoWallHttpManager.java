/*
 * Wraps the two network steps of a photo-wall answer: uploading the photo file to cloud storage,
 * and posting the answer record as JSON to a URL read from the live info. The upload result comes
 * back through the caller's XesStsUploadListener. The submit result is translated from
 * HttpCallBack into the caller's AbstractBusinessDataCallBack, with transport failures reported as
 * status -1. The only state held is the LiveHttpManager given to the constructor.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.photowall.http;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.speech.aiteacher.Logger;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoWallHttpManager {
    private final String TAG = "PhotoWallHttpManager";
    LiveHttpManager liveHttpManager;

    public PhotoWallHttpManager(LiveHttpManager liveHttpManager) {
        this.liveHttpManager = liveHttpManager;
    }


    //上传图片到云存储
    public void uploadPhotoImage(Context context, String filePath, XesStsUploadListener uploadListener) {
        XesCloudUploadBusiness business = new XesCloudUploadBusiness(context);
        CloudUploadEntity uploadEntity = new CloudUploadEntity();
        uploadEntity.setFilePath(filePath);
        uploadEntity.setType(1);
        // Debug builds upload to the test cloud directory, all others to the live-mark directory.
        uploadEntity.setCloudPath(AppConfig.DEBUG ? CloudDir.CLOUD_TEST : CloudDir.LIVE_MARK);
        // The upload runs asynchronously; success or failure arrives only through uploadListener.
        business.asyncUpload(uploadEntity, uploadListener);
    }

    /**
     * 上传拍照上墙作答信息
     */
    public void submitPhotoWallPicture(String interactionId, int courseWareId, int packageId, String pageId, int answerTimeDuration, String userResult, int isPlayback, LiveGetInfo getInfo, final AbstractBusinessDataCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // This request overrides the default read/write timeout.
        params.setWriteAndreadTimeOut(12);
        // The endpoint is looked up from the live info rather than fixed in this class.
        String url = getInfo.getProperties(192, "submit");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bizid", getInfo.getBizId()); // 业务id
            // Ids held as strings are parsed with Integer.valueOf; null or empty becomes 0, but a
            // non-numeric value throws NumberFormatException, which the JSONException catch does
            // not cover, so it reaches the caller and no request is sent.
            jsonObject.put("planId", !TextUtils.isEmpty(getInfo.getId()) ? ((Integer.valueOf(getInfo.getId())).intValue()) : 0); //直播计划id
            jsonObject.put("interactionId", interactionId); //拍照上墙主题id
            jsonObject.put("sourceId", 1); //题目来源
            int classId = 0;
            int teamId = 0;
            // Without student live info, classId and teamId are both sent as 0.
            if (getInfo.getStudentLiveInfo() != null) {
                classId = !TextUtils.isEmpty(getInfo.getStudentLiveInfo().getClassId()) ? ((Integer.valueOf(getInfo.getStudentLiveInfo().getClassId())).intValue()) : 0;
                teamId = !TextUtils.isEmpty(getInfo.getStudentLiveInfo().getTeamId()) ? ((Integer.valueOf(getInfo.getStudentLiveInfo().getTeamId())).intValue()) : 0;
            }
            jsonObject.put("classId", classId); //班级id
            jsonObject.put("stuCouId", !TextUtils.isEmpty(getInfo.getStuCouId()) ? ((Integer.valueOf(getInfo.getStuCouId())).intValue()) : 0); //学生课程id
            jsonObject.put("teamId", teamId); //分班id
            jsonObject.put("courseWareId", courseWareId); //课件id
            jsonObject.put("packageId", packageId); //课件包id
            jsonObject.put("pageId", pageId);   //主题所在页面
            jsonObject.put("answerTimeDuration", answerTimeDuration); //作答时长
            jsonObject.put("userResult", userResult); //用户提交的作答结果
            jsonObject.put("isPlayback", isPlayback);
        } catch (JSONException e) {
            // A put error is only logged; the request still goes out with the fields added before
            // it.
            Logger.e(TAG, e.getMessage());
        }
        params.setJson(jsonObject.toString());
        liveHttpManager.sendJsonPostDefault(url, params, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Success hands the whole ResponseEntity to the caller unchanged.
                callBack.onDataSucess(responseEntity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // Server errors forward status, message and business code, after the base handling
                // runs.
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg(), responseEntity.getBusinessCode());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Transport failures carry no response, so the caller gets status -1 with the
                // failure message.
                callBack.onDataFail(-1, msg);
            }
        });
    }

}
