/*
 * Sends a POST to the home video ad endpoint under AppConfig.HOST_MAIN_STANDARD, carrying the ad
 * slot, video, grade and user type. The result goes back only through the given HttpCallBack.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.secondact.videolist

import android.content.Context

import com.evrirex.common.base.BaseHttpBusiness
import com.evrirex.common.config.AppConfig
import com.evrirex.common.http.HttpCallBack
import com.evrirex.common.http.HttpRequestParams

class VideoListHttp(mContext: Context) : BaseHttpBusiness(mContext) {

    fun request(callBack: HttpCallBack, optIn: Int, videoId: Int, gradeId: String, userType: String) {
        var params = HttpRequestParams()
        // The optIn argument is sent under the key adSlotId, and both integers are converted to
        // strings before they are added as body parameters.
        params.addBodyParam("adSlotId", optIn.toString())
        params.addBodyParam("videoId", videoId.toString())
        params.addBodyParam("gradeId", gradeId)
        params.addBodyParam("userType", userType)
        sendPost(
            AppConfig.HOST_MAIN_STANDARD + "/ads/app/home/video",
            params,
            callBack
        )
    }
}
