/*
 * Sends a hot-list request as a POST to the main standard host's /ads/app/home/sub endpoint. The
 * slot type, grade and user type go in the body. The response reaches the caller only through the
 * supplied HttpCallBack.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.hotlist.http

import android.content.Context

import com.evrirex.common.base.BaseHttpBusiness
import com.evrirex.common.config.AppConfig
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.HttpRequestParams

class HotListHttpBll(context: Context) : BaseHttpBusiness(context) {

    fun requestData(type: Int, gradeId: String, userType: String, callback: HttpCallBack) {
        val httpRequestParams = HttpRequestParams()
        // The numeric type travels as a string under adSlotId, so 3 is sent as "3".
        httpRequestParams.addBodyParam("adSlotId", type.toString())
        httpRequestParams.addBodyParam("gradeId", gradeId)
        httpRequestParams.addBodyParam("userType", userType)
        sendPost(AppConfig.HOST_MAIN_STANDARD + "/ads/app/home/sub", httpRequestParams, callback)
    }
}
