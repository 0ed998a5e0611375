/*
 * Sends an image URL and two coordinate pairs to the study service's finger-page recognition
 * endpoint through executeHttp, suspending until a KapiResponse wrapping the recognition result
 * returns.
 */
package com.garrora.publish.monkeybook.disney.fingerpage

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.main.api.BookApi

class FingerPageRepository : BaseRepository() {


    /**
     * Coordinates are passed on unchanged, in before-then-after order.
     */
    suspend fun fingerPageRecognition(
        imgUrl:String,
        preX:Int,
        preY:Int,
        afterX:Int,
        afterY:Int): KapiResponse<FingerPageRecognitionBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).fingerPageRecognition(
                imgUrl,
                preX,
                preY,
                afterX,
                afterY
            )
        }
    }
}
