package com.evrirex.parentsmeeting.modules.creative.videodetail.store;

import com.google.gson.JsonParseException;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtGsonUtil;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyDetailHeadReturnData;
import com.evrirex.parentsmeeting.modules.creative.videodetail.interfaceback.CtLiteracyFetchBack;

/**
 * Requests updated like and flower counts for a course and teacher, and delivers the parsed
 * CtLiteracyDetailHeadReturnData through a CtLiteracyFetchBack. It uses the same POST and
 * CtGsonUtil parsing as the other stores. Every non-success path ends in onFail with a message.
 * The possible paths are a parse exception, a null parse result, a transport failure and a server
 * error.
 */
public class CtLiteracyUpdateLikeFlower {

    /**
     * 点赞，鲜花数目更新
     */
    public void updateLikeFlower(String courseId, String teacherId, final CtLiteracyFetchBack<CtLiteracyDetailHeadReturnData> fetchBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("courseId", courseId);
        requestParams.addBodyParam("teacherId", teacherId);
        String url = "https://api.learning-platform.example/ability/course/updateLikeFlower";
        CtHttpManager.getInstance().sendPost(url, requestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CtLiteracyDetailHeadReturnData returnData = null;
                try {
                    returnData = CtGsonUtil.fromJson(CtLiteracyDetailHeadReturnData.class, responseEntity);
                } catch (JsonParseException e) {
                    fetchBack.onFail(e.getMessage());
                    e.printStackTrace();
                    return;
                }
                // A parse that returns null without throwing is treated as a failure, so
                // onDataSuccess only ever sees a non-null object.
                if (returnData != null) {
                    fetchBack.onDataSuccess(returnData);
                } else {
                    fetchBack.onFail("data is null");
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                fetchBack.onFail(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // The server's error message is passed on unchanged; no error code reaches the
                // caller.
                fetchBack.onFail(responseEntity.getErrorMsg());
            }
        });
    }
}
