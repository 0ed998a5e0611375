/*
 * Wraps four backend calls; each builds a fresh HttpRequestParams, adds string parameters and
 * passes them with the caller's callback to the inherited sendPost. Three endpoints are joined
 * onto host prefixes from AppConfig: the app host for comment checks and exercise submission, and
 * the mall host for order completion. The audio upload posts to whatever URL the caller supplies.
 */
package com.evrirex.parentsmeeting.module.browser.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

public class BrowserHttpManager extends BaseHttpBusiness {

    public BrowserHttpManager(Context context) {
        super(context);
    }

    /**
     * 检查语音评论
     */
    public void checkVoiceComment(String resourceId, int origin, HttpCallBack requestCallBack) {
        String url = AppConfig.HTTP_HOST_APP + "/commentapi/api/v1/comment/checkVoiceComment";
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("resourceId", resourceId);
        // origin is an int sent as its decimal text, e.g. 2 becomes "2".
        httpRequestParams.addBodyParam("origin", origin + "");
        this.sendPost(url, httpRequestParams, requestCallBack);
    }

    /**
     * 上传图片数据
     */
    public void uploadAiImagePath(String sessionId, String photo, HttpCallBack requestCallBack) {
        String url = AppConfig.HTTP_HOST_APP + "/copilot/v1/exercise/submit";
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("sessionId", sessionId);
        httpRequestParams.addBodyParam("photo", photo);
        this.sendPost(url, httpRequestParams, requestCallBack);
    }

    /**
     * 订单支付接口
     */
    public void requestOrderPaySuccess(String orderNum, HttpCallBack requestCallBack) {
        // Unlike the other requests, this one goes to the mall host rather than the app host.
        String url = AppConfig.HTTP_HOST_MALL + "/cart/complete";
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("orderNum", orderNum);
        this.sendPost(url, httpRequestParams, requestCallBack);
    }

    /**
     * 上传音频
     */
    public void uploadRecordFileUrl(String reportRrl, String recordId, String musicLink, HttpCallBack requestCallBack) {
        // No URL is built here; reportRrl is used as the full target address, so the caller
        // decides which endpoint receives the record id and music link.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("Id", recordId);
        httpRequestParams.addBodyParam("musicLink", musicLink);
        this.sendPost(reportRrl, httpRequestParams, requestCallBack);
    }
}
