/*
 * A singleton facade for book data. getAllBookList first checks that the SDK is initialised, then
 * runs the repository request in a coroutine on the main dispatcher. It reports the grade list or
 * an error through the callback. openNetWorkInfoActivity simply starts the network info screen.
 * The repository is created lazily on first use.
 */
package com.renvatec.pepsdk

import android.content.Context
import android.content.Intent
import com.renvatec.pepsdk.listener.OnAllBookListCallback
import com.renvatec.pepsdk.repository.PepAuthRepository
import com.renvatec.pepsdk.ui.activity.PepNetWorkInfoActivity
import com.renvatec.sdk.init.manager.PdpSDKManager
import com.renvatec.sdk.nb_tools.data.SDKErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PepBookHelper{

    fun getAllBookList(
        callBack: OnAllBookListCallback,
    ) {
        // 1. 检查SDK是否初始化
        if (!PdpSDKManager.hasInit()) {
            callBack.onFail(SDKErrorCode.SDKNotInit)
            return
        }


        // GlobalScope ties the request to no lifecycle, so the callback can fire after the caller
        // is gone; Dispatchers.Main keeps both callbacks on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            // Any exception from the request becomes an onFail carrying its message, which appears
            // as "null" when the exception has none.
            try {
                // 2. 调用repository发起请求
                val result = pepAuthRepository.getAllBookList()

                // 3. 处理请求结果
                if (result.isSuccess()) {
                    // 成功回调
                    callBack.onSuccess(result.gradeList)
                } else {
                    // 接口返回错误时回调
                    callBack.onFail(
                        SDKErrorCode.CustomError(errmsg = "接口返回错误:" + result.errmsg),
                    )
                }
            } catch (e: Exception) {
                // 请求过程中发生异常时回调
                callBack.onFail(SDKErrorCode.CustomError(errmsg = "请求出错:" + e.message),)
            }
        }
    }

    fun openNetWorkInfoActivity(context: Context){
        val intent = Intent(context, PepNetWorkInfoActivity::class.java)
        context.startActivity(intent)
    }


    /** 按需获取 Auth Repository 仓库实例 */
    private val pepAuthRepository : PepAuthRepository by lazy { PepAuthRepository() }
}
