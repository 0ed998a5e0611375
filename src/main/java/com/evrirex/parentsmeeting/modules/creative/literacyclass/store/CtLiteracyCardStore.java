/*
 * Sends three POST requests for the literacy card screen through the shared CtHttpManager instance
 * and hands each outcome to a CtLiteracyFetchBack. Every method builds a fresh HttpRequestParams
 * body, passes an anonymous HttpCallBack and returns at once; the result arrives later through the
 * callback, never as a return value. In each callback a successful response is parsed with
 * CtGsonUtil into the method's result type. A parse error or server error becomes onFail with a
 * message, and a transport failure passes its msg to onFail. The class keeps no state between
 * calls, so the methods can be called in any order.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.store;

import com.google.gson.JsonParseException;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyCardResultEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.interfaceback.CtLiteracyFetchBack;

import java.util.HashMap;

public class CtLiteracyCardStore {
    private static final String TAG = "CtLiteracyCardStore";

    /**
     * Reports how far the video has been watched; value is sent as given, liveId travels under the
     * chapterId key and sectionId is always the string 0, so passing liveId 123 sends
     * chapterId=123 and sectionId=0.
     */
    public void uploadVideoProgress(String courseId, String liveId, String value, final CtLiteracyFetchBack<HashMap<String, String>> fetchCallBack) {
        String url = CtLiteracyApiEndPoint.ENDPOINT_LITERACY_UPLOAD_VIDEO_PROGRESS;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("chapterId", liveId);
        httpRequestParams.addBodyParam("sectionId", "0");
        httpRequestParams.addBodyParam("value", value);
        CtHttpManager.getInstance().sendPost(url, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                HashMap<String, String> map;
                try {
                    // The map is requested as the raw HashMap class, so the String type arguments
                    // of this assignment are not checked at runtime and a value need not really be
                    // a String.
                    map = CtGsonUtil.fromJson(HashMap.class, responseEntity);
                } catch (JsonParseException e) {
                    // The return after onFail keeps onDataSuccess from also firing, so the caller
                    // gets a single callback for a parse failure.
                    fetchCallBack.onFail(e.getMessage());
                    e.printStackTrace();
                    return;
                }
                fetchCallBack.onDataSuccess(map);
            }

            // Server-reported errors pass the response's own error message through unchanged.
            @Override
            public void onPmError(ResponseEntity responseEntity) {
                fetchCallBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                fetchCallBack.onFail(msg);
            }
        });
    }


    /**
     * Asks for the card state of one course chapter; only JsonParseException is caught, so
     * whatever fromJson returns, null included, is handed to onDataSuccess unchecked.
     */
    public void requestCardStatus(String courseId, String chapterId, final CtLiteracyFetchBack<CtLiteracyCardResultEntity> fetchCallBack) {
        String url = CtLiteracyApiEndPoint.ENDPOINT_LITERACY_CARD_DEAL;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("chapterId", chapterId);
        CtHttpManager.getInstance().sendPost(url, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CtLiteracyCardResultEntity entity;
                try {
                    entity = CtGsonUtil.fromJson(CtLiteracyCardResultEntity.class, responseEntity);
                } catch (JsonParseException e) {
                    fetchCallBack.onFail(e.getMessage());
                    e.printStackTrace();
                    return;
                }
                fetchCallBack.onDataSuccess(entity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                fetchCallBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                fetchCallBack.onFail(msg);
            }
        });
    }

    /**
     * Requests updated chapter header data for courseId and stuCouId, parsed into the same
     * CtLiteracyDetailHeadReturnData type that updateLikeFlower in CtLiteracyUpdateLikeFlower
     * delivers.
     */
    public void upDataChapter(String courseId, String stuCouId, final CtLiteracyFetchBack<CtLiteracyDetailHeadReturnData> callBack) {
        String url = CtLiteracyApiEndPoint.ENDPOINT_LITERACY_UPDATE_CHAPTER;
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("courseId", courseId);
        requestParams.addBodyParam("stuCouId", stuCouId);
        CtHttpManager.getInstance().sendPost(url, requestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CtLiteracyDetailHeadReturnData literacyDetailHeadReturnData;
                try {
                    literacyDetailHeadReturnData = CtGsonUtil.fromJson(CtLiteracyDetailHeadReturnData.class, responseEntity);
                } catch (JsonParseException e) {
                    callBack.onFail(e.getMessage());
                    e.printStackTrace();
                    return;
                }
                callBack.onDataSuccess(literacyDetailHeadReturnData);

            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                callBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onFail(msg);
            }
        });
    }

}
