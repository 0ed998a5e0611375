/*
 * Logs store activity under the shared tag only while its flag is on; the flag starts true and is
 * replaced by the value given to KVManager.init.
 */
package com.garrora.common.imp

import android.util.Log

import com.garrora.common.i.IKVConstant

object LogUtil {

    /**
     * 是否打印日志
     */
    private var isDebug = true

    /**
     * 修改是否需要打印日志，一般在debug模式需要打印日志
     */
    fun setDebug(isDebug:Boolean){
        LogUtil.isDebug = isDebug
    }

    fun d(content: String?) {
        if (isDebug) {
            // With logging on, a null content throws NullPointerException at the !!.
            Log.d(IKVConstant.TAG, content!!)
        }
    }

    fun put(key: String, value: Any?) {
        if (isDebug) {
            Log.d(IKVConstant.TAG, "put key=$key; value=$value" )
        }
    }

    fun get(key: String, defValue: Any?,value:Any?) {
        if (isDebug) {
            Log.d(IKVConstant.TAG, "get key=$key;defValue=$defValue; value=$value" )
        }
    }
}
