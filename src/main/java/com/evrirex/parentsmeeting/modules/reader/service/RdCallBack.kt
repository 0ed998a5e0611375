/*
 * Abstract callback that receives either a typed success result or a failure message.
 */
package com.evrirex.parentsmeeting.modules.reader.service

/**
 * 说明:数据回调
 */
abstract class RdCallBack<T> {
    abstract fun onDataSuccess(data: T)
    abstract fun onFail(msg: String)
}
