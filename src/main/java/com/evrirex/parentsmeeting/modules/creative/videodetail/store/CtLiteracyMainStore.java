/*
 * Fetches the course detail page data and delivers it as a CtLiteracyResponseEntity through a
 * CtLiteracyFetchBack. The request is a POST through the CtHttpManager singleton. The reply is
 * parsed with CtGsonUtil. Parse errors, transport failures and server errors all end in
 * fetchBack.onFail, carrying only a message string.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.store;

import com.google.gson.JsonParseException;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.store.CtBaseStore;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyResponseEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.interfaceback.CtLiteracyFetchBack;

public class CtLiteracyMainStore extends CtBaseStore {

    /**
     * 请求主页信息
     *
     * @param origin   课程类型
     * @param courseId 课程id
     */
    public void getApiLiteracyMain(String origin, String courseId, final CtLiteracyFetchBack<CtLiteracyResponseEntity> fetchBack) {

        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("origin", origin);
        requestParams.addBodyParam("courseId", courseId);
        // appId is always sent as the fixed string "2"; only origin and courseId vary per call.
        requestParams.addBodyParam("appId", "2");
        String url = "https://api.learning-platform.example/ability/course/courseDetails";
        CtHttpManager.getInstance().sendPost(url, requestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Unlike CtLiteracyUpdateLikeFlower, there is no null check, so if parsing yields
                // null, onDataSuccess receives null.
                CtLiteracyResponseEntity responseEntity1 = null;
                try {
                    responseEntity1 = CtGsonUtil.fromJson(CtLiteracyResponseEntity.class, responseEntity);
                } catch (JsonParseException e) {
                    // Only the exception message is forwarded, and the method returns before
                    // onDataSuccess can run.
                    fetchBack.onFail(e.getMessage());
                    e.printStackTrace();
                    return;
                }
                fetchBack.onDataSuccess(responseEntity1);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                fetchBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Server errors and transport failures reach the caller through the same onFail
                // path, distinguished only by their message text.
                fetchBack.onFail(responseEntity.getErrorMsg());
            }
        });

    }


}
