/*
 * Sets up MMKV and a single store once, then serves it through getKV, which throws until init has
 * run. A repeated init only logs and returns, keeping the first debug flag and store ID.
 */
package com.garrora.common.i

import android.content.Context
import android.util.Log

import com.garrora.common.imp.LogUtil
import com.garrora.common.imp.MMKVImp
import com.tencent.mmkv.MMKV

object KVManager {
    private  var ikv:IKV? = null

     var isDebug = false

    @JvmStatic
    fun init(context: Context, isDebug: Boolean = false,kvIdSuffix:String? = null){
        if (ikv!= null) {
            Log.d(IKVConstant.TAG, "重复初始化")
            return
        }
        MMKV.initialize(context)
        KVManager.isDebug = isDebug
        LogUtil.setDebug(isDebug)
        // The store ID is the package name plus the optional suffix, so different suffixes give
        // separate stores.
        ikv= MMKVImp(MMKV.mmkvWithID(context.packageName + (kvIdSuffix?:"")))
    }

    fun getKV():IKV{
       return ikv?: throw IllegalStateException("You should Call KVManager.init() first.")
    }
}
