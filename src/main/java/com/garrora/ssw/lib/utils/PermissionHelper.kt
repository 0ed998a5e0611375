/*
 * Requests a list of runtime permissions and tells an optional callback three things: whether all
 * were granted, whether they were already held before asking, and an optional hint. A handler from
 * CommonUtils.getPermissionRequest takes precedence when one is present. Otherwise YPermission
 * makes the request.
 */
package com.garrora.ssw.lib.utils

import androidx.fragment.app.FragmentActivity
import com.garrora.app.permission.PermissionUtil
import com.garrora.app.permission.YPermission
import com.garrora.ssw.lib.common.CommonUtils
import com.garrora.ssw.lib.common.IResultHandler

object PermissionHelper {

    @JvmStatic
    fun requestPermission(context : FragmentActivity,permissions : List<String>,callback : ((allGranted : Boolean , grantedAtInit : Boolean,hint : String?) -> Unit) ?= null){
        val permissionRequest = CommonUtils.getPermissionRequest()
        if(permissionRequest != null){
            // This is checked before the request, so grantedAtInit shows the state before any
            // dialog. With an empty list, all() returns true.
            val isAllAcceptInit = permissions.all {
                PermissionUtil.checkSelfPermission(context, it)
            }
            permissionRequest.onPermissionRequest(context,permissions,object : IResultHandler{
                override fun onResult(accept: Boolean, msg: String?) {
                    callback?.invoke(accept,isAllAcceptInit,msg)
                }
            })
            return
        }

        YPermission(context).request(*permissions.toTypedArray()).subscribe {
            if (it.isSuccess()){
                callback?.invoke(true,it.isSuccessAtInit(),null)
            }else{
                // A hint is passed only when the result asks for one to be shown. Otherwise the
                // callback gets null.
                if(it.isShowHint() && callback != null){
                    callback.invoke(false,it.isSuccessAtInit(),it.getHint())
                }else{
                    callback?.invoke(false,it.isSuccessAtInit(),null)
                }

            }
        }

    }
}
