/*
 * Callback base class: subclasses must implement onDataSucess, and both onDataFail overloads
 * default to doing nothing.
 */
package com.evrirex.lib.share.webview;

public abstract class AbstractBusinessDataCallBack {
    public abstract void onDataSucess(Object... objData);

    public void onDataFail(final int requestCode, final String msg) {
    }

    public void onDataFail(final int requestCode, final String msg,int code) {

    }
}
