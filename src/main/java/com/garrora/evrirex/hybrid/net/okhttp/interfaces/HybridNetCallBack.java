package com.garrora.evrirex.hybrid.net.okhttp.interfaces;

/**
 * Answer of one config request. Subclass it with the answer's type as the type argument: the
 * body is parsed into that type (a String type gets the raw body).
 */
public abstract class HybridNetCallBack<T> {

    public abstract void requestSuccess(T result);

    /** errCode is the HTTP status, "-1" for a network failure, "-2" for an unreadable answer. */
    public abstract void requestFailure(String errCode, String msg);
}
