/*
 * Sends the composition-correction requests through helpers inherited from BaseHttpBusiness.
 * sendCorrection posts a raw JSON string to the host in AppConfig and reports through an OkHttp
 * Callback. The other methods post named body parameters to fixed AiComposition endpoints and
 * report through HttpCallBack. Every method builds its own HttpRequestParams, so calls share no
 * request state.
 */
package com.evrirex.parentsmeeting.modules.iwriter.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

import okhttp3.Callback;

public class ApiHttpRequest extends BaseHttpBusiness {

    public ApiHttpRequest(Context context) {
        super(context);
    }

    /**
     * topId is sent unchanged as the JSON body, so the caller must pass already-serialized JSON.
     * The Connection: close header asks the server to drop the socket after the reply.
     */
    public void sendCorrection(String topId, Callback callback) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addHeaderParam("Connection", "close");
        requestParams.setJson(topId);
        baseSendPostNoBusinessJson(AppConfig.HTTP_HOST_CORRECTION_URL, requestParams, callback);
    }

    /**
     * Stores a correction result for one composition, keyed by the course, plan and student-course
     * ids.
     */
    public void saveCorrection(String courseId, String planId, String stuCourseId, String correctResult, String compositionId, HttpCallBack callback) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("courseId", courseId);
        requestParams.addBodyParam("planId", planId);
        requestParams.addBodyParam("stuCourseId", stuCourseId);
        requestParams.addBodyParam("correctResult", correctResult);
        requestParams.addBodyParam("compositionId", compositionId);
        sendPost("https://app.example/libarts/App/AiComposition/compositionCorrect", requestParams, callback);
    }

    /**
     * Asks for the stored composition results for these ids; unlike saveCorrection, no composition
     * id is sent.
     */
    public void initCorrection(String courseId, String planId, String stuCourseId, HttpCallBack callback) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("courseId", courseId);
        requestParams.addBodyParam("planId", planId);
        requestParams.addBodyParam("stuCourseId", stuCourseId);
        sendPost("https://app.example/libarts/App/AiComposition/getCompositionResults", requestParams, callback);
    }

    /**
     * Asks for one composition's details, so compositionId is sent alongside the course ids.
     */
    public void getTopicReview(String courseId ,String planId ,String stuCourseId ,String compositionId ,HttpCallBack callback){
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("courseId",planId);
        requestParams.addBodyParam("planId",courseId);
        requestParams.addBodyParam("stuCourseId",stuCourseId);
        requestParams.addBodyParam("compositionId",compositionId);
        sendPost("https://app.example/libarts/App/AiComposition/getCompositionInfo", requestParams, callback);
    }
}
