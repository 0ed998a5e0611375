/*
 * Wraps each server endpoint of the Chinese recitation module in one method: the method builds a
 * fresh HttpRequestParams, adds the identifiers it was given as body parameters, and posts them
 * with sendPost to a URL constant from ChineseReciteConfig. The outcome reaches the caller only
 * through the HttpCallBack passed in. The methods keep no state of their own and can be called in
 * any order; the Context goes to the base class once, at construction.
 */
package com.evrirex.parentsmeeting.modules.chineserecite.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.chineserecite.config.ChineseReciteConfig;

/**
 * Http类
 */
public class ChineseReciteHttp extends BaseHttpBusiness {

    /**
     * The Context is handed to BaseHttpBusiness, whose sendPost every request method here relies
     * on.
     */
    public ChineseReciteHttp(Context context) {
        super(context);
    }

    /**
     * 请求单元列表
     * @param gradeId
     * @param callBack
     */
    public void requestCollections(String gradeId, HttpCallBack callBack) {
        // Each call builds its own params object, so parameters never carry over from one request
        // to the next.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("gradeId", gradeId);
        sendPost(ChineseReciteConfig.URL_GET_COLLECTIONS, requestParams, callBack);
    }

    /**
     * 请求年级列表
     * @param callBack
     */
    public void requestGrades(HttpCallBack callBack) {
        // The grade list is requested with an empty body, because the call takes no identifier.
        HttpRequestParams requestParams = new HttpRequestParams();
        sendPost(ChineseReciteConfig.URL_GET_GRADES, requestParams, callBack);
    }

    /**
     * 请求单元诗词列表
     * @param setId
     * @param callBack
     */
    public void requestPoems(String setId, HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        // The unit is sent under the key "setId", the same id that a unit list entry supplies when
        // it is opened.
        requestParams.addBodyParam("setId", setId);
        sendPost(ChineseReciteConfig.URL_GET_POEMS, requestParams, callBack);
    }

    /**
     * 请求背诵结果
     * @param taskId
     * @param callBack
     */
    public void requestReciteResult(String taskId, HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        // The result, detail, commit and result-share requests all identify the recitation with
        // the same "taskId" key, and only the endpoint differs.
        requestParams.addBodyParam("taskId", taskId);
        sendPost(ChineseReciteConfig.URL_GET_RESULT, requestParams, callBack);
    }

    /**
     * 请求成长之路数据
     * @param callBack
     */
    public void requestReciteGrowRoad(HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        sendPost(ChineseReciteConfig.URL_GET_GROW_ROAD, requestParams, callBack);
    }

    /**
     * 请求详情数据
     * @param taskId
     * @param callBack
     */
    public void requestDetail(String taskId, HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("taskId", taskId);
        sendPost(ChineseReciteConfig.URL_GET_DETAIL, requestParams, callBack);
    }

    /**
     * 提交得分
     * @param taskId
     * @param score
     * @param content
     * @param callBack
     */
    public void commitTask(String taskId, String score, String content, HttpCallBack callBack) {
        // Score and content are sent as the strings the caller gives, with no checking or
        // formatting here.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("taskId", taskId);
        requestParams.addBodyParam("score", score);
        requestParams.addBodyParam("content", content);
        sendPost(ChineseReciteConfig.URL_COMMIT_TASK, requestParams, callBack);
    }

    /**
     * 请求结果页分享内容
     * @param taskId
     * @param callBack
     */
    public void requestResultShareInfo(String taskId, HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("taskId", taskId);
        sendPost(ChineseReciteConfig.URL_GET_RESULT_SHARE_INFO, requestParams, callBack);
    }

    /**
     * 请求成长之路分享内容
     * @param callBack
     */
    public void requestGrowRoadShareInfo(HttpCallBack callBack) {
        // Like the grow-road data request, this share request sends no parameters.
        HttpRequestParams requestParams = new HttpRequestParams();
        sendPost(ChineseReciteConfig.URL_GET_GROW_ROAD_SHARE_INFO, requestParams, callBack);
    }
}
