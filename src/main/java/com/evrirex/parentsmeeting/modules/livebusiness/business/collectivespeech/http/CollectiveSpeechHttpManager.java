/*
 * Builds JSON POST bodies for the two group-speech endpoints and sends them through the shared
 * LiveHttpManager. Each URL is read from liveGetInfo.getProperties(153, key), keyed "upload" or
 * "getRTCToken". Both methods turn string ids from LiveGetInfo into integers. uploadSpeechMsg maps
 * HttpCallBack outcomes onto an AbstractBusinessDataCallBack, while getRTCToken passes the
 * caller's callback straight through.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.collectivespeech.http;

import android.text.TextUtils;

import com.garrora.speech.aiteacher.Logger;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveAppUserInfo;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 集体发言http
 */
public class CollectiveSpeechHttpManager {
    private final String TAG = "CollectiveSpeechHttpManager";
    LiveHttpManager liveHttpManager;

    public CollectiveSpeechHttpManager(LiveHttpManager httpManager) {
        this.liveHttpManager = httpManager;
    }

    /**
     * 语音互动:上传语音
     */
    public void uploadSpeechMsg(String interactionId, String message, LiveGetInfo liveGetInfo, final AbstractBusinessDataCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The upload gets a read/write timeout of 12, two more than the token request's 10.
        httpRequestParams.setWriteAndreadTimeOut(12);
        String url = liveGetInfo.getProperties(153,"upload");
        JSONObject jsonObject = new JSONObject();
        try {
            // Integer.valueOf throws NumberFormatException for an empty or non-numeric id, and the
            // catch below handles only JSONException, so such an exception reaches the caller and
            // no request is sent.
            jsonObject.put("bizid", Integer.valueOf(liveGetInfo.getBizId()));
            jsonObject.put("planId", Integer.valueOf(liveGetInfo.getId()));
            jsonObject.put("interactionId", interactionId);
            jsonObject.put("message", message);
            jsonObject.put("stuIrcId", liveGetInfo.getIrcNick());
            jsonObject.put("psId",liveGetInfo.getPsId());
            // Prefers the account's real name and falls back to the live nickname when the real
            // name is empty.
            if (!TextUtils.isEmpty(LiveAppUserInfo.getInstance().getRealName())) {
                jsonObject.put("name", LiveAppUserInfo.getInstance().getRealName());
            } else {
                jsonObject.put("name", liveGetInfo.getNickname());
            }
            // classId and teamId default to 0 when the student info is missing or the id is empty;
            // a non-numeric value still throws.
            int classId =0;
            int teamId =0;
            if(liveGetInfo.getStudentLiveInfo()!=null){
                if(!TextUtils.isEmpty(liveGetInfo.getStudentLiveInfo().getClassId())){
                    classId =  Integer.valueOf(liveGetInfo.getStudentLiveInfo().getClassId());
                }
                if(!TextUtils.isEmpty(liveGetInfo.getStudentLiveInfo().getTeamId())){
                    teamId =  Integer.valueOf(liveGetInfo.getStudentLiveInfo().getTeamId());
                }
            }
            jsonObject.put("classId",classId);
            jsonObject.put("teamId",teamId);
            jsonObject.put("businessType", 4);
        } catch (JSONException e) {
            // After a JSONException is logged, the body built so far is still sent.
            Logger.e(TAG, e.getMessage());
        }

        httpRequestParams.setJson(jsonObject.toString());

        // Maps outcomes onto callBack: success passes on the whole ResponseEntity, a server error
        // reports code 0 with its error message, and a transport failure reports code 1 with the
        // failure text.
        liveHttpManager.sendJsonPostDefault(url, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                callBack.onDataSucess(responseEntity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                callBack.onDataFail(0, responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                callBack.onDataFail(1, msg);
            }

        });

    }

    /**
     * 语音互动:获取rtcToken
     */
    public void getRTCToken(String interactionId, LiveGetInfo liveGetInfo, HttpCallBack run) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.setWriteAndreadTimeOut(10);
        String url = liveGetInfo.getProperties(153,"getRTCToken");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bizid", Integer.valueOf(liveGetInfo.getBizId()));
            jsonObject.put("planId", Integer.valueOf(liveGetInfo.getId()));
            jsonObject.put("interactionId", interactionId);
            jsonObject.put("stuId", Integer.valueOf(liveGetInfo.getStuId()));
            jsonObject.put("psId",liveGetInfo.getPsId());
            jsonObject.put("user", 2);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        httpRequestParams.setJson(jsonObject.toString());
        // No response handling is done here; the caller's callback receives the raw result.
        liveHttpManager.sendJsonPostDefault(url, httpRequestParams, run);

    }


}
