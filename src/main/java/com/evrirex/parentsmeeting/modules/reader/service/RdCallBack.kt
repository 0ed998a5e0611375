package com.evrirex.parentsmeeting.modules.reader.service

/**
 * 说明:数据回调
 */
interface RdCallBack<T> {
    /**
     * Delivers the loaded value; onFail carries a message instead.
     */
    fun onDataSuccess(data: T)
    fun onFail(msg: String)
}
