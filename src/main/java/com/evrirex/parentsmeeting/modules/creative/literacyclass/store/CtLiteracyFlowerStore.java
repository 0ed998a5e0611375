/*
 * Sends give-flower and cancel-flower POST requests for a teacher through the shared CtHttpManager
 * instance. Both methods take only the teacherId, return nothing and accept no callback, and their
 * error, failure and success handlers have empty bodies, so a caller learns nothing about whether
 * a request went through.
 */
package com.evrirex.parentsmeeting.modules.creative.literacyclass.store;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.creative.common.net.http.CtHttpManager;

public class CtLiteracyFlowerStore {
    private static final String TAG = "CtLiteracyFlowerStore";

    /**
     * Posts teacherId to the give-flower endpoint; calling it twice sends two requests, since
     * nothing here tracks whether a flower was already given.
     */
    public void giveFlower(String teacherId) {
        String url = CtLiteracyApiEndPoint.ENDPOINT_LITERACY_GIVE_FLOWER;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("teacherId", teacherId);
        CtHttpManager.getInstance().sendPost(url, httpRequestParams, new HttpCallBack(false) {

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
     * Mirror of giveFlower against the cancel endpoint, with the same single teacherId body field.
     */
    public void cancelFlower(String teacherId) {
        String url = CtLiteracyApiEndPoint.ENDPOINT_LITERACY_CANCEL_FLOWER;
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("teacherId", teacherId);
        CtHttpManager.getInstance().sendPost(url, httpRequestParams, new HttpCallBack(false) {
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
