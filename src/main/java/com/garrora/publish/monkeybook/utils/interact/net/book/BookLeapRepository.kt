/*
 * Exposes the upload and report-fetch calls as suspend functions. Each builds the BookLeapApi
 * service through Api.serviceStudy and runs the request inside BaseRepository's executeHttp.
 */
package com.garrora.publish.monkeybook.utils.interact.net.book

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.GetReportBean
import com.garrora.publish.monkeybook.utils.interact.net.book.bean.ReportBean

object BookLeapRepository : BaseRepository() {
    suspend fun postUpload(reportBean: ReportBean): KapiResponse<Any> =
        executeHttp {
            // The service is created anew on each call rather than cached here.
            Api.serviceStudy(BookLeapApi::class.java).postUpload(reportBean)
        }

    suspend fun getReport(levelUnionId: String, lectureUnionId: String): KapiResponse<GetReportBean> =
        executeHttp {
            Api.serviceStudy(BookLeapApi::class.java).getReport(levelUnionId, lectureUnionId)
        }
}
