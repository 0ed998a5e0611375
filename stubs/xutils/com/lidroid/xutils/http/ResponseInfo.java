// Stand-in for the xUtils 2 library (com.lidroid.xutils): ResponseInfo, the result handed to RequestCallBack.onSuccess.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;
    public final int statusCode;
    public final boolean resultFormCache;

    public ResponseInfo(T result, int statusCode, boolean resultFormCache) {
        this.result = result;
        this.statusCode = statusCode;
        this.resultFormCache = resultFormCache;
    }
}
