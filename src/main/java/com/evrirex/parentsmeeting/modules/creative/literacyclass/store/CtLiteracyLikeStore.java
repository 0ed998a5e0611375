/*
 * Sends give-like and cancel-like POST requests for a course through the shared CtHttpManager
 * instance, with courseId as the only body field. It extends CtBaseStore, but neither method calls
 * into that base; both return nothing, take no callback and leave every HttpCallBack handler
 * empty, so the outcome of a request is not reported to the caller.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.store;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;
import com.evrirex.parentsmeeting.modules.creative.common.store.CtBaseStore;

public class CtLiteracyLikeStore extends CtBaseStore {
    private static final String TAG = "CtLiteracyLikeStore";

    /**
     * Each call issues a new request; repeated calls are not deduplicated here.
     */
    public void giveLike(String courseId) {
        String url = CtLiteracyApiEndPoint.ENDPOINT_LITERACY_GIVE_LIKE;
        HttpRequestParams pmHttpParams = new HttpRequestParams();
        pmHttpParams.addBodyParam("courseId", courseId);
        CtHttpManager.getInstance().sendPost(url, pmHttpParams, new HttpCallBack(false) {
            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {

            }
        });
    }

    /**
     * Same request shape as giveLike, sent to the cancel-like endpoint instead.
     */
    public void cancelLike(String courseId) {
        String url = CtLiteracyApiEndPoint.ENDPOINT_LITERACY_CANCEL_LIKE;
        HttpRequestParams pmHttpParams = new HttpRequestParams();
        pmHttpParams.addBodyParam("courseId", courseId);
        CtHttpManager.getInstance().sendPost(url, pmHttpParams, new HttpCallBack(false) {


            @Override
            public void onPmError(ResponseEntity responseEntity) {

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {

            }

            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {

            }
        });
    }
}
