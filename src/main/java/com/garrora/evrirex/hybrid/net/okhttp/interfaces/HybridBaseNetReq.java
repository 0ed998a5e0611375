package com.garrora.evrirex.hybrid.net.okhttp.interfaces;

/**
 * Envelope of the config service's answers: result code, message, data and whether redirects
 * may be followed by the SDK (non-zero).
 */
public class HybridBaseNetReq<T> {
    private String code;
    private String msg;
    private T data;
    private int redirect_support;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getRedirect_support() {
        return redirect_support;
    }
}
