package com.evrirex.parentsmeeting.modules.contentcenter.community.callback;

/**
 * Result of a community request that returns no data (like, delete, top, visibility). A caller
 * that has nothing to do on failure need not override onDataFail.
 */
public abstract class NoDataCallback {

    public abstract void onDataSuccess();

    public void onDataFail(String msg) {
    }
}
