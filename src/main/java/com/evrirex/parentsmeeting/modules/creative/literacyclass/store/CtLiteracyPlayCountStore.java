/*
 * Posts a courseId to the play-count endpoint through the shared CtHttpManager and delivers the
 * parsed CtLiteracyPlayCountEntity, or a failure message, to a CtLiteracyFetchBack. Each handled
 * response leads to a single call of onDataSuccess or onFail, unless parsing throws something
 * other than JsonParseException.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.store;

import com.google.gson.JsonParseException;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyPlayCountEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.interfaceback.CtLiteracyFetchBack;

public class CtLiteracyPlayCountStore {

    public void playCount(String courseId, final CtLiteracyFetchBack<CtLiteracyPlayCountEntity> fetchCallBack) {
        String url = CtLiteracyApiEndPoint.ENDPOINT_LITERACY_PLAY_COUNT;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("courseId", courseId);
        CtHttpManager.getInstance().sendPost(url, httpRequestParams, new HttpCallBack(false) {
            // The throws Exception clause is allowed because the overridden HttpCallBack method
            // must declare it; any exception other than JsonParseException leaves this method and
            // goes to HttpCallBack's caller instead of fetchCallBack.
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CtLiteracyPlayCountEntity entity;
                try {
                    entity = CtGsonUtil.fromJson(CtLiteracyPlayCountEntity.class, responseEntity);
                } catch (JsonParseException e) {
                    // The parse exception's message becomes the failure text, and the return keeps
                    // onDataSuccess from running after onFail.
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
}
