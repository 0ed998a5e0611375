package com.evrirex.base.live.framework.http;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.retry.RetryerParams;

/**
 * The requests a live business module sends through the room's http manager. The "Default"
 * variants add the room's default parameters.
 */
public interface LiveHttpAction {

    void sendPostDefault(String url, HttpRequestParams httpRequestParams, HttpCallBack httpCallBack);

    void sendJsonPostDefault(String url, HttpRequestParams httpRequestParams, HttpCallBack httpCallBack);

    void sendJsonPostDefaultWithAutoRetry(String url, HttpRequestParams httpRequestParams, HttpCallBack httpCallBack);

    void sendJsonPostDefaultWithAutoRetry(String url, HttpRequestParams httpRequestParams, RetryerParams retryParams, HttpCallBack httpCallBack);

    /**
     * Posts paramObject as a json body.
     */
    void sendJsonPost(String url, Object paramObject, HttpCallBack httpCallBack);
}
