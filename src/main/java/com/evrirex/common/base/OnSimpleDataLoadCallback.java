/*
 * Load callback where success must be handled and both failure overloads default to doing nothing.
 */
package com.evrirex.common.base;

public abstract class OnSimpleDataLoadCallback<T> {
    public abstract void onDataSucceed(T data);

    public void onDataFailed(int errStatus, String failMsg) {

    }

    public void onDataFailed(int errStatus, String failMsg, int code) {

    }
}
