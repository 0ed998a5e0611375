/*
 * Wraps an OkHttp Call so callers can cancel it, check whether it was canceled and read its
 * request URL; equality and hash follow the wrapped Call's identity.
 */
package com.evrirex.common.http;

import okhttp3.Call;

public class HttpCall {
    private Call call;

    /**
     * Package-private, so only code in this package creates wrappers.
     */
    HttpCall(Call call) {
        this.call = call;
    }

    /**
     * 取消一个请求
     */
    public void cancelRequst() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }


    public String getUrl() {
        return (call.request().url()).toString();
    }

    /**
     * 以同一个 Call 判断是否为同一个请求
     */
    @Override
    public int hashCode() {
        return  call != null ? call.hashCode():super.hashCode();
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HttpCall) {
            HttpCall other = (HttpCall) obj;
            // Reference comparison, so two wrappers of one Call match in sets and maps while
            // distinct Calls never do.
            return this.call == other.call;
        }
        return super.equals(obj);
    }
}
