/*
 * Declares post calls that take a delayTime before the callback, so a request can be scheduled
 * instead of sent at once.
 */
package com.evrirex.base.live.framework.http;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

public abstract interface LiveHttpDelayAction {

	/**
	 * 
	 * @Description 只使用httprequestparams来根据不同的请求内容请求
	 */
	public abstract void sendPostDefault(final String url, final HttpRequestParams httpRequestParams, long delayTime,
			HttpCallBack httpCallBack);

	/**
	 * 
	 * @Description 只使用httpRequestParams来根据不同的请求内容请求
	 */
	public abstract void sendJsonPostDefault(final String url, final HttpRequestParams httpRequestParams, long delayTime,
			HttpCallBack httpCallBack);
	
	/**
	 * Takes any object instead of prepared params. LiveHttpManager serialises it to a JSON string
	 * before sending.
	 */
	public abstract void sendJsonPost(final String url, final Object paramObject, long delayTime,
								   HttpCallBack httpCallBack);
}
