/*
 * Reports a course play: playCount posts the courseId to the play-count endpoint and parses the
 * reply into a CtLiteracyPlayCountEntity. Each outcome ends in exactly one callback call. A good
 * parse calls onDataSuccess. A parse error, a server error or a transport failure calls onFail
 * with the parser message, the server's error message or the failure text.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.store;

import com.google.gson.JsonParseException;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyPlayCountEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.interfaceback.CtLiteracyFetchBack;

public class CtLiteracyPlayCountStore {

    /**
     * callBack is final because the anonymous HttpCallBack captures it. The result arrives through
     * that callback, not as a return value.
     */
    public void playCount(String courseId, final CtLiteracyFetchBack<CtLiteracyPlayCountEntity> callBack) {
        String action = CtLiteracyApiHttpConfig.ENDPOINT_LITERACY_PLAY_COUNT;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("courseId", courseId);
        CtHttpManager.getInstance().sendPost(action, httpRequestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CtLiteracyPlayCountEntity ctLiteracyPlayCountEntity = null;
                try {
                    ctLiteracyPlayCountEntity = CtGsonUtil.fromJson(CtLiteracyPlayCountEntity.class, responseEntity);
                } catch (JsonParseException e) {
                    callBack.onFail(e.getMessage());
                    e.printStackTrace();
                    // Returning here stops a failed parse from also reporting success with a null
                    // entity.
                    return;
                }
                callBack.onDataSuccess(ctLiteracyPlayCountEntity);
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
