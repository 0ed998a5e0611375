/*
 * Fetches course detail data over HTTP and hands back either a parsed CtLiteracyResponseEntity or
 * an error message through a CtLiteracyFetchBack. getApiLiteracyMain posts origin, courseId and a
 * fixed appId to a course-details endpoint through the shared CtHttpManager. The anonymous
 * HttpCallBack then routes each outcome to one fetchBack call: parsed data, a parse error, a
 * server error or a transport failure.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.store;

import com.google.gson.JsonParseException;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.store.CtBaseStore;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.entity.CtLiteracyResponseEntity;
import com.evrirex.parentsmeeting.modules.creative.literacyclass.interfaceback.CtLiteracyFetchBack;

/**
 * 描述：读写课接口仓储
 */
public class CtLiteracyMainStore extends CtBaseStore {
    public void getApiLiteracyMain(String origin, String courseId, final CtLiteracyFetchBack<CtLiteracyResponseEntity> fetchBack) {
        String apiUrl = "https://api.edu.example/ability/course/courseDetails";

        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("origin", origin);
        requestParams.addBodyParam("courseId", courseId);
        // appId is sent as the constant "2" on every request, whatever the arguments.
        requestParams.addBodyParam("appId", "2");
        CtHttpManager.getInstance().sendPost(apiUrl, requestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                CtLiteracyResponseEntity ctLiteracyResponseEntity;
                // Only JsonParseException is caught; it reports the parser's message through
                // onFail and returns, so onDataSuccess is not also called. Any other exception
                // propagates out of onPmSuccess, which is declared to throw Exception.
                try {
                    ctLiteracyResponseEntity = CtGsonUtil.fromJson(CtLiteracyResponseEntity.class, responseEntity);
                } catch (JsonParseException e) {
                    fetchBack.onFail(e.getMessage());
                    e.printStackTrace();
                    return;
                }
                fetchBack.onDataSuccess(ctLiteracyResponseEntity);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Server-reported errors forward the response's own error message rather than a
                // local one.
                fetchBack.onFail(responseEntity.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Transport failures pass on only msg; the Throwable itself is not handed to the
                // caller.
                fetchBack.onFail(msg);
            }
        });
    }
}
