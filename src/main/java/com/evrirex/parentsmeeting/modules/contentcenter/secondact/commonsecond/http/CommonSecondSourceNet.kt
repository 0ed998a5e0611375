/*
 * Posts one request for a second-level page's ad slot content, with slot, grade and user type as
 * body fields, and hands the response to the caller's callback.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.commonsecond.http

import android.content.Context
import com.evrirex.common.base.BaseHttpBusiness
import com.evrirex.common.config.AppConfig
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.HttpRequestParams

class CommonSecondSourceNet(context: Context) : BaseHttpBusiness(context) {


    fun requestData(type: Int, gradeId: String, userType: String, callback: HttpCallBack) {
        val requestParams = HttpRequestParams()
        // Sent as decimal text, so type 904 becomes "904".
        requestParams.addBodyParam("adSlotId", "$type")
        requestParams.addBodyParam("gradeId", gradeId)
        requestParams.addBodyParam("userType", userType)
        sendPost(AppConfig.HOST_MAIN_STANDARD + "/ads/app/home/sub", requestParams, callback)
    }
}
