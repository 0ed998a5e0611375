package com.evrirex.parentsmeeting.modules.contentcenter.community.callback;

/**
 * Result of a community request that returns data. Failures come with the server's message or,
 * for some requests, its business code; a caller overrides the ones it handles.
 */
public abstract class GetCommunityDataCallback<T> {

    public abstract void onDataSuccess(T data);

    public void onDataFail(String msg) {
    }

    public void onDataFail(int errStatus) {
    }
}
