/*
 * Single-method callback signalling that an adjusted publish has finished.
 */
package com.evrirex.base.live.framework.interfaces;

public interface AdjustCallBack {

    /**
     * 调整发布结束
     */
    void finish();
}
