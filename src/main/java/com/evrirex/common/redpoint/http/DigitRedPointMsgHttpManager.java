/*
 * Sends red-point message requests to the DigitRedPointMsgConfig endpoints through the inherited
 * sendPost, passing each caller's HttpCallBack straight through. The two message methods add the
 * student id as userId only when user info is present. The badge reset and client sync return with
 * no request and no callback when the user is not logged in. Only resetUserBadageNum moves its
 * sendPost call onto a light thread-pool executor, while the others call it on the caller's
 * thread.
 */
package com.evrirex.common.redpoint.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.AppBll;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;

/**
 * 描述:数字红点与服务器协议协调
 */
public class DigitRedPointMsgHttpManager extends BaseHttpBusiness {

    /**
     * 数字红点与服务器协议协调
     *
     * @param context
     */
    public DigitRedPointMsgHttpManager(Context context) {
        super(context);
    }

    /**
     * 功能:数字红点与服务器协议协调
     * 参数：userId：用户id
     *
     * @param requestCallBack
     */
    public void getDigitRedPointMsgInfo(HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Without user info the request is still sent, just without userId.
        if (null != UserBll.getInstance().getMyUserInfoEntity()) {
            httpRequestParams.addBodyParam("userId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        }
        sendPost(DigitRedPointMsgConfig.URL_DIGIT_REDPOINT_MSG, httpRequestParams, requestCallBack);
    }

    /**
     * 功能:调用协调消息状态
     * 参数：userId：用户id
     * functionId：功能编码
     * touchBizId：业务id
     * msgId：消息id
     * consumeType：消费标志
     *
     * @param requestCallBack
     */
    public void syncDigitRedPointStaus(String functionId, String touchBizId, String msgId, String consumeType, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        if (null != UserBll.getInstance().getMyUserInfoEntity()) {
            httpRequestParams.addBodyParam("userId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        }
        // functionId and consumeType are always added, while touchBizId and msgId are sent only
        // when non-empty.
        httpRequestParams.addBodyParam("functionId", functionId);
        if (!TextUtils.isEmpty(touchBizId)) {
            httpRequestParams.addBodyParam("touchBizId", touchBizId);
        }
        if (!TextUtils.isEmpty(msgId)) {
            httpRequestParams.addBodyParam("msgId", msgId);
        }
        httpRequestParams.addBodyParam("consumeType", consumeType);
        sendPost(DigitRedPointMsgConfig.URL_DIGIT_REDPOINT_SYNCHRONIZEMSGSTATUS, httpRequestParams, requestCallBack);
    }

    public void resetUserBadageNum(final HttpCallBack requestCallBack) {
        // When the user is not logged in the method returns silently and the callback is never
        // invoked.
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The params are empty, so the request carries no user fields of its own.
                HttpRequestParams httpRequestParams = new HttpRequestParams();
                sendPost(DigitRedPointMsgConfig.URL_PUSH_RESETUSERBADAGENUM, httpRequestParams, requestCallBack);
            }
        });
    }

    /***
     * 接口地址    /usertouch/syncClient
     */
    public void syncClient(final HttpCallBack requestCallBack) {
        if (!AppBll.getInstance().isAlreadyLogin()) {
            return;
        }

        // Sends the same empty body as the badge reset, but without the thread-pool hop.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(DigitRedPointMsgConfig.URL_PUSH_SYNCCLIENT, httpRequestParams, requestCallBack);
    }
}
