/*
 * Callback for business data results: subclasses must implement success, and both failure hooks
 * default to doing nothing.
 */
package com.evrirex.common.base;

public abstract class AbstractBusinessDataCallBack {
    public abstract void onDataSucess(Object... objData);

    public void onDataFail(int errStatus, String failMsg) {

    }

    public void onDataFail(int errStatus, String failMsg, int reqType) {

    }
}
