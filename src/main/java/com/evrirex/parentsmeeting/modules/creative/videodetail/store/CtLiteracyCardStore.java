/*
 * Posts three course requests: a video progress upload, a card status check and a chapter update.
 * Each reports back through an AbstractBusinessDataCallBack. Every request follows the same path.
 * It builds body parameters, sends a POST through the CtHttpManager singleton, and on success
 * parses the reply with CtGsonUtil. A parse error is reported as HTTP_ERROR_NULL and logged
 * through MobAgent with TAG and the method name. A transport failure becomes HTTP_ERROR_FAIL, and
 * a server-side error becomes HTTP_ERROR_ERROR with the server's message. These error codes are
 * members the anonymous HttpCallBack subclasses inherit.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.store;

import com.google.gson.JsonParseException;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyCardResultEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;

import java.util.HashMap;

public class CtLiteracyCardStore {
    private static final String TAG = "CtLiteracyCardStore";

    /**
     * 课程详情页（视频播放时）上传视频进度
     */
    public void uploadVideoProgress(String stuCourseId, String courseId, String audioDuration, final AbstractBusinessDataCallBack callBack) {
        // The body sends stuCourseId under the key courseId and courseId under the key chapterId;
        // sectionId is always the fixed string "0".
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("courseId", stuCourseId);
        requestParams.addBodyParam("chapterId", courseId);
        requestParams.addBodyParam("sectionId", "0");
        requestParams.addBodyParam("value", audioDuration);
        String url = "https://api.learning-platform.example/ability/course/uploadVideoProgress";
        CtHttpManager.getInstance().sendPost(url, requestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                HashMap resultMap;
                try {
                    // The reply is parsed into a raw HashMap instead of a typed entity, so callers
                    // read its keys themselves.
                    resultMap = CtGsonUtil.fromJson(HashMap.class, responseEntity);
                } catch (JsonParseException e) {
                    // After reporting the failure, the method returns early, so onDataSucess is
                    // never called for a reply that could not be parsed.
                    callBack.onDataFail(HTTP_ERROR_NULL, e.getMessage());
                    e.printStackTrace();
                    MobAgent.httpResponseParserError(TAG, "uploadVideoProgress", e.getMessage());
                    return;
                }
                // Unlike the other two requests, success passes both the parsed map and the raw
                // JSON object of the reply.
                callBack.onDataSucess(resultMap, responseEntity.getJsonObject());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }
        });

    }

    /**
     * 检查服务器是否给予卡片
     */
    public void requestCardStatus(String stuCouId, String courseId, final AbstractBusinessDataCallBack callBack) {
        // The body sends stuCouId under courseId and courseId under chapterId, the same key
        // pairing as the progress upload.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("courseId", stuCouId);
        requestParams.addBodyParam("chapterId", courseId);
        String url = "https://api.learning-platform.example/ability/course/courseCard";
        CtHttpManager.getInstance().sendPost(url, requestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CtLiteracyCardResultEntity resultEntity;
                try {
                    resultEntity = CtGsonUtil.fromJson(CtLiteracyCardResultEntity.class, responseEntity);
                } catch (JsonParseException e) {
                    callBack.onDataFail(HTTP_ERROR_NULL, e.getMessage());
                    e.printStackTrace();
                    MobAgent.httpResponseParserError(TAG, "requestCardStatus", e.getMessage());
                    return;
                }
                // The callback receives a CtLiteracyCardResultEntity, whose integer cardResult
                // holds the server's answer.
                callBack.onDataSucess(resultEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }
        });

    }

    /**
     * 章节学习完成后更新章节信息
     */
    public void upDataChapter(String stuCouId, String courseId, final AbstractBusinessDataCallBack callBack) {
        // The body sends stuCouId under the key courseId and courseId under the key stuCouId;
        // there is no chapterId key here.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("courseId", stuCouId);
        requestParams.addBodyParam("stuCouId", courseId);
        String url = "https://api.learning-platform.example/ability/course/updateChapter";
        CtHttpManager.getInstance().sendPost(url, requestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CtLiteracyDetailHeadReturnData headReturnData;
                try {
                    headReturnData = CtGsonUtil.fromJson(CtLiteracyDetailHeadReturnData.class, responseEntity);
                } catch (JsonParseException e) {
                    callBack.onDataFail(HTTP_ERROR_NULL, e.getMessage());
                    e.printStackTrace();
                    MobAgent.httpResponseParserError(TAG, "upDataChapter", e.getMessage());
                    return;
                }
                // The reply is parsed into CtLiteracyDetailHeadReturnData, the same type that
                // CtLiteracyUpdateLikeFlower returns.
                callBack.onDataSucess(headReturnData);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(HTTP_ERROR_FAIL, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onDataFail(HTTP_ERROR_ERROR, responseEntity.getErrorMsg());
            }
        });
    }
}
