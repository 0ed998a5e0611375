package com.evrirex.parentsmeeting.modules.creative.videodetail.store;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.store.CtBaseStore;

/**
 * Posts like and cancel-like requests for one course, each carrying only the courseId body
 * parameter. Both callbacks are empty. The methods return nothing, and callers get no signal of
 * success, failure or a server error. Any change to like counts must be read back separately, for
 * example through CtLiteracyUpdateLikeFlower.
 */
public class CtLiteracyLikeStore extends CtBaseStore {
    private static final String TAG = "CtLiteracyLikeStore";

    /**
     * 点赞在服务器存储
     */

    public void giveLike(String courseId) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("courseId", courseId);
        String url = "https://api.learning-platform.example/ability/support/giveLike";
        // Every outcome is dropped here, so a failed request leaves no trace for the caller.
        CtHttpManager.getInstance().sendPost(url, requestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
            }
        });

    }

    /**
     * 取消点赞服务器存储
     */

    public void cancelLike(String courseId) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("courseId", courseId);
        String url = "https://api.learning-platform.example/ability/support/cancelLike";
        // As with giveLike, success, failure and server errors are all ignored.
        CtHttpManager.getInstance().sendPost(url, requestParams, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
            }
        });
    }
}
