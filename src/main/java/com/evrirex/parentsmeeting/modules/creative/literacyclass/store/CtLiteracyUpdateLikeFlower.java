/*
 * Posts a courseId and teacherId to the evaluate update-like-flower endpoint and returns the
 * refreshed header data as a CtLiteracyDetailHeadReturnData through a CtLiteracyFetchBack. The
 * HttpCallBack turns each response into one fetchCallBack call: parsed data goes to onDataSuccess,
 * while parse errors, a null parse result, server errors and transport failures all go to onFail.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.store;

import com.google.gson.JsonParseException;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.interfaceback.CtLiteracyFetchBack;

public class CtLiteracyUpdateLikeFlower {

    /**
     * Both ids are sent as body fields under their own names; the result is the same type that
     * upDataChapter in CtLiteracyCardStore delivers.
     */
    public void updateLikeFlower(String courseId, String teacherId, final CtLiteracyFetchBack<CtLiteracyDetailHeadReturnData> fetchCallBack) {
        String url = CtLiteracyApiEndPoint.ENDPOINT_EVALUATE_UPDATE_LIKE_FLOWER;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("teacherId", teacherId);
        CtHttpManager.getInstance().sendPost(url, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CtLiteracyDetailHeadReturnData literacyDetailData = null;
                try {
                    literacyDetailData = CtGsonUtil.fromJson(CtLiteracyDetailHeadReturnData.class, responseEntity);
                } catch (JsonParseException e) {
                    fetchCallBack.onFail(e.getMessage());
                    e.printStackTrace();
                    return;
                }
                // Unlike the other stores, a null parse result is not passed on: it becomes onFail
                // with the fixed text data is null, so onDataSuccess only ever sees a non-null
                // object.
                if (literacyDetailData != null) {
                    fetchCallBack.onDataSuccess(literacyDetailData);
                } else {
                    fetchCallBack.onFail("data is null");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Server errors reuse the response's own error message.
                fetchCallBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                fetchCallBack.onFail(msg);
            }
        });
    }
}
