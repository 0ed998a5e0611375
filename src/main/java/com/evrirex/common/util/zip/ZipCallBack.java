package com.evrirex.common.util.zip;

/**
 * 解压回调，在主线程回调
 */
public abstract class ZipCallBack {
    /**
     * 解压进度（百分比），默认不处理
     */
    public void onProgressUpdate(Integer... values) {
    }

    public abstract void onDataSucess();

    public abstract void onDataFail(int errStatus, String failMsg);
}
